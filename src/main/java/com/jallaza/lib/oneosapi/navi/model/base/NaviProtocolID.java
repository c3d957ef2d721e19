package com.jallaza.lib.oneosapi.navi.model.base;

/**
 * This class lists all the protocol ids for navi module.
 */
public class NaviProtocolID {

    /*************************************************************
     * Navi Notification
     *************************************************************/
    /**
     * Ntf of location changed: {@value NAVI_NTF_LOCATION_CHANGED}
     */
    public static final int NAVI_NTF_LOCATION_CHANGED  = 1000;

    /**
     * Ntf of map state changed: {@value NAVI_NTF_MAP_STATUS}
     */
    public static final int NAVI_NTF_MAP_STATUS = 1001;

    /**
     * Ntf of prefer map changed: {@value NAVI_NTF_PREFER_MAP_CHANGED}
     * @see Integer
     * @see MapVendor
     */
    public static final int NAVI_NTF_PREFER_MAP_CHANGED = 1002;

    /**
     * Ntf of route selection changed: {@value NAVI_NTF_ROUTE_SELECT_CHANGED}
     */
    public static final int NAVI_NTF_ROUTE_SELECT_CHANGED = 1003;

    /**
     * Ntf of route plan done: {@value NAVI_NTF_ROUTE_PLAN_DONE}
     * @see Integer
     * @see Integer
     */
    public static final int NAVI_NTF_ROUTE_PLAN_DONE = 1004;

    /**
     * Ntf of fence triggered: {@value NAVI_NTF_FENCE_TRIGGER}
     */
    public static final int NAVI_NTF_FENCE_TRIGGER = 1005;

    /**
     * Ntf of guide event: {@value NAVI_NTF_GUIDE_EVENT}
     */
    public static final int NAVI_NTF_GUIDE_EVENT = 1006;

    /**
     * Ntf of Trip: {@value NAVI_NTF_TRIP_REPORT}
     * @see Integer
     */
    public static final int NAVI_NTF_TRIP_REPORT = 1007;

    /**
     * Ntf of Speed limit: {@value NAVI_NTF_SPEED_LIMITED}
     * @see Integer
     */
    public static final int NAVI_NTF_SPEED_LIMITED = 1008;

    /*************************************************************
     * Location
     *************************************************************/
    /**
     * Get last know location: {@value GET_LAST_KNOWN_LOCATION}
     */
    public static final int GET_LAST_KNOWN_LOCATION = 2000;

    /**
     * Report Navi sdk version: {@value REPORT_NAVI_SDK_VERSION}
     */
    public static final int REPORT_NAVI_SDK_VERSION = 2001;

    /*************************************************************
     * APP Launch Map
     *************************************************************/
    /**
     * Launch default map: {@value APP_LAUNCH_MAP}
     * @see Boolean
     */
    public static final int APP_LAUNCH_MAP = 9001;

    /*************************************************************
     * Search Services
     *************************************************************/
    /**
     * Search by key word: {@value SEARCH_BY_KEYWORD}
     */
    public static final int SEARCH_BY_KEYWORD = 3201;
    /**
     * Nearby search: {@value SEARCH_AROUND}
     */
    public static final int SEARCH_AROUND = 3202;
    /**
     * Search along the way: {@value SEARCH_ALONG_WAY}
     */
    public static final int SEARCH_ALONG_WAY = 3203;
    /**
     * Nearly fuel station search: {@value SEARCH_NEAR_BY_BURNOUT}
     */
    public static final int SEARCH_NEAR_BY_BURNOUT = 3204;
    /**
     * Request GEO deocde: {@value SEARCH_REQUEST_GEO_DECODER}
     */
    public static final int SEARCH_REQUEST_GEO_DECODER = 3205;


    /*************************************************************
     * Navi Op
     *************************************************************/
    // Special
    /**
     * Navi Special POI: {@value NAVI_OP_SPECIAL_POI}
     */
    public static final int NAVI_OP_SPECIAL_POI = 3400;
    /**
     * Plan route: {@value NAVI_OP_ROUTE_PLAN}
     */
    public static final int NAVI_OP_ROUTE_PLAN = 3401;

    /**
     * Route selection: {@value NAVI_OP_ROUTE_SELECT}
     * @see Integer
     */
    public static final int NAVI_OP_ROUTE_SELECT = 3402;

    /**
     * Cancel Nav: {@value NAVI_OP_CANCEL}
     */
    public static final int NAVI_OP_CANCEL = 3403;
    /**
     * Full view: {@value NAVI_OP_FULL_VIEW}
     * @see Integer
     */
    public static final int NAVI_OP_FULL_VIEW = 3404;


    // Via
    /**
     * Modify route point: {@value NAVI_OP_VIA_MODIFY}
     */
    public static final int NAVI_OP_VIA_MODIFY = 3405;


    /**
     * Prefer calc: {@value NAVI_OP_ROUTE_PREFER}
     * @see Integer
     */
    public static final int NAVI_OP_ROUTE_PREFER = 3406;
    /**
     * Get guide info: {@value NAVI_OP_GET_GUIDE_INFO}
     */
    public static final int NAVI_OP_GET_GUIDE_INFO = 3407;

    /**
     * Value 3408 fills the slot between NAVI_OP_GET_GUIDE_INFO (3407) and
     * NAVI_OP_HIGHWAY_EXIT_INFO (3409). The Navi Op block runs without gaps from 3400 to 3422, so
     * a new op here takes 3423, not a value already inside that range. Protocol ids are plain
     * ints, so two constants with the same value could not be told apart where an id is matched.
     */
    public static final int NAVI_OP_FRONT_TRAFFIC_RADIO = 3408;
    /**
     * Get information for leaving highway: {@value NAVI_OP_HIGHWAY_EXIT_INFO}
     */
    public static final int NAVI_OP_HIGHWAY_EXIT_INFO = 3409;

    /**
     * Get information of route: {@value NAVI_OP_ROUTE_INFO}
     */
    public static final int NAVI_OP_ROUTE_INFO = 3410;

    /**
     * Get map state:{@value NAVI_OP_GET_MAP_STATUS}
     */
    public static final int NAVI_OP_GET_MAP_STATUS = 3411;
    /**
     * Get default map:{@value NAVI_OP_REQUEST_MAP_PREFER}
     */
    public static final int NAVI_OP_REQUEST_MAP_PREFER = 3412;
    /**
     * Value 3413 sits between NAVI_OP_REQUEST_MAP_PREFER (3412) and NAVI_OP_CANCEL_PREFER_MAP
     * (3414), keeping the three prefer-map ops consecutive. The name has no spaces around "=",
     * unlike its neighbours. It is still an ordinary int constant and needs no special handling.
     */
    public static final int NAVI_OP_GET_PREFER_MAP=3413;
    /**
     * Cancel prefer return info:{@value NAVI_OP_CANCEL_PREFER_MAP}
     */
    public static final int NAVI_OP_CANCEL_PREFER_MAP = 3414;
    /**
     * Values 3415 and 3416 continue the Navi Op sequence after 3414. Numbering in this class does
     * not follow declaration order: the Map Op block (3000 to 3014) is declared after the User
     * block (3600 and up). The speed limit id 3900 is declared after 3901 to 3913. Before adding
     * an id, check its value against every block in the class, not only against the neighbouring
     * lines.
     */
    public static final int NAVI_OP_GET_HISTORY_POI=3415;
    /**
     * This op id (3416) is separate from the notification NAVI_NTF_GUIDE_EVENT (1006). Request ids
     * in the 3000 to 5000 range and notification ids in the 1000 range never share a value, so
     * similar names do not mean interchangeable ids.
     */
    public static final int NAVI_OP_GET_GUIDE_EVENT=3416;

    /**
     * Set circle electronic fence for dead reckoning area:{@value NAVI_OP_SET_CIRCLE_FENCE}
     */
    public static final int NAVI_OP_SET_CIRCLE_FENCE = 3417;

    /**
     * Get lanes information:{@value NAVI_OP_GET_LANES_INFO}
     */
    public static final int NAVI_OP_GET_LANES_INFO = 3418;

    /**
     * Get current route information:{@value NAVI_OP_CURRENT_ROUTE_INFO}
     */
    public static final int NAVI_OP_CURRENT_ROUTE_INFO = 3419;

    /**
     * Replan route.
     */
    public static final int NAVI_OP_REROUTE_PLAN = 3420;

    /**
     * Change road type.
     */
    public static final int NAVI_OP_CHANGE_ROAD_TYPE =3421;
    /**
     * Start cruise.
     */
    public static final int NAVI_OP_SWITCH_CRUISE =3422;


    /*************************************************************
     * User infor
     *************************************************************/
    /**
     *  Favorite param
     */
    public static final int USER_GET_FAVORITE_INFO = 3600;

    /**
     * Favorite edit
     */
    public static final int USER_FAVORITE_EDIT = 3601;
    /**
     * Get Recent reach
     */
    public static final int USER_FREQUENT_PLACES = 3602;
    /**
     * Open favorite UI
     */
    public static final int USER_OPEN_FAVORITE = 3603;
    /**
     * Open Navi history
     */
    public static final int USER_OPEN_NAVI_HISTORY = 3604;
    /**
     * Values 3605 and 3606 extend the User block that starts at USER_GET_FAVORITE_INFO (3600). The
     * next user id would be 3607. Anything from 3800 on already belongs to push messages, speed
     * limit and focus responses.
     */
    public static final int USER_BIND_USER_TO_AMAP = 3605;
    /**
     * This id is the counterpart of USER_BIND_USER_TO_AMAP and is one above it (3606 versus 3605).
     * Renumbering either one changes the value seen on both sides of the protocol, so both must
     * move together or not at all.
     */
    public static final int USER_LOGOUT_USER_FROM_AMAP = 3606;

    /*************************************************************
     * Map Op
     *************************************************************/

    /** Zoom in&out: {@value MAP_OP_ZOOM_IN_OUT}. */
    public static final int MAP_OP_ZOOM_IN_OUT = 3000;
    /** Switch traffic: {@value MAP_OP_SWITCH_TRAFFIC}. */
    public static final int MAP_OP_SWITCH_TRAFFIC = 3001;
    /** Switch view model: {@value MAP_OP_VIEW_MODE}. */
    public static final int MAP_OP_VIEW_MODE = 3002;
    /** Back to Map: {@value MAP_OP_BACK_TO_MAP}. */
    public static final int MAP_OP_BACK_TO_MAP = 3003;
    /** Show User position: {@value MAP_OP_SHOW_MY_LOCATION}. */
    public static final int MAP_OP_SHOW_MY_LOCATION = 3004;
    /** Query TMC info: {@value MAP_OP_GET_TRAFFIC_INFO}. */
    public static final int MAP_OP_GET_TRAFFIC_INFO = 3005;
    /** Exit Map: {@value MAP_OP_EXIT}. */
    public static final int MAP_OP_EXIT = 3006;
    /** Switch AR: {@value MAP_OP_SWITCH_AR}. */
    public static final int MAP_OP_SWITCH_AR = 3007;
    /** Download offline package: {@value MAP_OP_DOWNLOAD_OFFLINE_DATA}. */
    public static final int MAP_OP_DOWNLOAD_OFFLINE_DATA = 3008;
    /** Enter download list: {@value MAP_OP_ENTER_DOWNLOAD}. */
    public static final int MAP_OP_ENTER_DOWNLOAD = 3009;
    /**
     * Get Map vendor  by Package Name: {@value MAP_OP_GET_MAP_VENDOR_BY_PACKAGENAME}
     * @see com.jallaza.lib.oneosapi.navi.model.base.MapVendor
     */
    public static final int MAP_OP_GET_MAP_VENDOR_BY_PACKAGENAME = 3010;

    /**
     * Get Regeo info by location: {@value MAP_OP_GET_ANTI_GEO}
     */
    public static final int MAP_OP_GET_ANTI_GEO = 3011;

    /**
     * Set Report Navi Type to Map: {@value MAP_OP_SET_REPORT_NAVI_TYPE}
     * @see Integer
     */
    public static final int MAP_OP_SET_REPORT_NAVI_TYPE = 3012;

    /**
     * Query map is in navi status: {@value MAP_OP_IS_IN_NAVI_STATUS}
     */
    public static final int MAP_OP_IS_IN_NAVI_STATUS = 3013;

    /**
     * Query map is launched: {@value MAP_OP_IS_MAP_APP_LAUNCHED}
     */
    public static final int MAP_OP_IS_MAP_APP_LAUNCHED = 3014;

    /*************************************************************
     * Push message
     *************************************************************/
    /**
     * Send push message: {@value NAVI_PUSH_MESSAGE}
     */
    public static final int NAVI_PUSH_MESSAGE = 3800;

    /*************************************************************
     * Navi Event
     *************************************************************/

    /**
     * NTF Navi Event : {@value NTF_NAVI_EVENT_CONFIG}
     */
    public static final int NTF_NAVI_EVENT_CONFIG = 4000;
    /*************************************************************
     * RSP Navi
     *************************************************************/
    /**
     * Pre-event changed : {@value NAVI_PRE_GUIDE_FOCUS_CHANGE}
     */
    public static final int NAVI_PRE_GUIDE_FOCUS_CHANGE = 3910;
    /**
     * Guide event photo ID : {@value NAVI_GUIDE_FOCUS_CHANGE}
     */
    public static final int NAVI_GUIDE_FOCUS_CHANGE = 3911;
    /**
     * Navi guide focus: {@value RSP_NAVI_GUIDE_FOCUS}
     * @see Integer
     */
    public static final int RSP_NAVI_GUIDE_FOCUS = 3912;
    /**
     * Release guide focus: {@value RSP_NAVI_RELEASE_GUIDE_FOCUS}
     * @see Integer
     */
    public static final int RSP_NAVI_RELEASE_GUIDE_FOCUS = 3913;

    /**
     * Speed limit focus: {@value RSP_SPEED_LIMIT_FOCUS}
     * @see Integer
     */
    public static final int RSP_SPEED_LIMIT_FOCUS = 3901;
    /**
     * Show on dim focus: {@value RSP_SHOW_ON_DIM_FOCUS}
     * @see Integer
     */
    public static final int RSP_SHOW_ON_DIM_FOCUS  = 3902;
    /**
     * Show on dead reckoning focus: {@value RSP_DEAD_RECKON_FOCUS}
     * @see Integer
     */
    public static final int RSP_DEAD_RECKON_FOCUS = 3903;


    /*************************************************************
     * Speed limit info
     *************************************************************/
    /**
     * NTF speed limit info : {@value SPEED_LIMIT_INFO}
     */
    public static final int SPEED_LIMIT_INFO = 3900;

    /*************************************************************
     * DIM Display
     *************************************************************/
    /**
     * Set DIM display status: {@value NAVI_DIM_DISPLAY_MODE}
     * @see Integer
     */
    public static final int NAVI_DIM_DISPLAY_MODE = 4100;

    /**
     * DIM display status report: {@value RSP_DIM_DISPLAY_MODE}
     * @see Integer
     */
    public static final int RSP_DIM_DISPLAY_MODE = 4101;
    /*************************************************************
     * Setting
     *************************************************************/
    /** Get map supported features: {@value SETTING_GET_MAP_SUPPORTED_FEATURES}. */
    public static final int SETTING_GET_MAP_SUPPORTED_FEATURES = 5001;
    /** Get map running features: {@value SETTING_GET_MAP_RUNNING_FEATURES}. */
    public static final int SETTING_GET_MAP_RUNNING_FEATURES = 5002;
    /** Set map running features: {@value SETTING_SET_MAP_RUNNING_FEATURES}. */
    public static final int SETTING_SET_MAP_RUNNING_FEATURES = 5003;
    /**
     * Set map route plan strategy: {@value SETTING_SET_ROUTE_PLAN_STRATEGY}
     */
    public static final int SETTING_SET_ROUTE_PLAN_STRATEGY = 5004;

}
