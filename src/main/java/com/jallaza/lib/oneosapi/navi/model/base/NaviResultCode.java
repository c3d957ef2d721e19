/*
 * Defines the integer result codes returned by the navigation API and maps each one to a Chinese
 * message for display or logging. A static initializer fills one private SparseArray with a
 * message for every constant declared here, once, when the class is first loaded. getErrorMsg then
 * reads that array by code. No method writes to the array after loading, so the table is fixed.
 * Codes fall in three ranges: -2 to 0; 1000 to 1003 plus 9999; and 10000 to 10070, with gaps.
 */
package com.jallaza.lib.oneosapi.navi.model.base;

import android.util.SparseArray;

/**
 *  @des: 错误码
 */

public class NaviResultCode {
    /**
     * The three codes from -2 to 0 form their own band. Their messages all start with the 接口调用-
     * prefix, which sets them apart from the 1000s and 10000s codes.
     */
    public static final int RESULT_API_NO_SERVICE = -1;
    /**
     * -2 maps to its own unknown-error text, separate from RESULT_UNKNOWN_ERROR (10020), so the
     * two codes are not interchangeable.
     */
    public static final int RESULT_API_UNKNOW = -2;
    /**
     * Success is not a single value: both 0 and RESULT_OK (10000) carry a success message.
     */
    public static final int RESULT_API_SUCCESS = 0;
    /** 地图未安装 */
    public static final int RESULT_MAP_NOT_INSTALL = 1001;
    /** 需要用户确认 */
    public static final int RESULT_NEED_USER_CONFIRM = 9999;
    /** 无权限进行此操作 */
    public static final int RESULT_OP_PERMISSION_DENY = 1000;
    /** 请求超时 */
    public static final int RESULT_OP_TIMEOUT = 1002;
    /** 没有历史目的地数据 */
    public static final int RESULT_NO_HISTORY_POI = 1003;

    /** 请求成功 */
    public static final int RESULT_OK = 10000;
    /** 非法参数 */
    public static final int RESULT_PARAM_ERROR = 10001;
    /** 缺少离线地图数据 */
    public static final int RESULT_NO_OFFLINE_DATA = 10002;
    /** 地图软件未授权 */
    public static final int RESULT_UNAUTHORIZED = 10003;
    /** 未规划路线 */
    public static final int RESULT_NO_PLAN_ROUTE = 10004;
    /** 未设置家 */
    public static final int RESULT_NO_SET_HOME = 10005;
    /** 未设置公司 */
    public static final int RESULT_NO_SET_COMPANY = 10006;
    /** 当前已放大到最大 */
    public static final int RESULT_SCALE_IS_LARGEST = 10007;
    /** 当前已缩小到最小 */
    public static final int RESULT_SCALE_IS_SMALLEST = 10008;
    /** 网络不畅 */
    public static final int RESULT_NETWORK_ERROR = 10009;
    /** 不支持的视图 */
    public static final int RESULT_UNSUPPORT_VIEW = 10010;
    /** 途经点重复 */
    public static final int RESULT_MIDDLE_POINT_REPEAT = 10011;
    /** 途经点已满 */
    public static final int RESULT_MIDDLE_POINT_OUT_OF_RANGE = 10012;
    /** 起点错误 */
    public static final int RESULT_START_POINT_UNSUPPORT = 10013;
    /** 终点错误 */
    public static final int RESULT_DES_POINT_UNSUPPORT = 10014;
    /** 途经点错误 */
    public static final int RESULT_MIDDLE_POINT_UNSUPPORT = 10015;
    /** 路线规划失败 */
    public static final int RESULT_ROUTE_FAIL = 10016;
    /** 导航未启动 */
    public static final int RESULT_NO_LAUNCH_UNSUPPORT = 10018;
    /** 无网无数据 */
    public static final int RESULT_NO_NETWORK_NO_DATA = 10019;
    /** 未知错误 */
    public static final int RESULT_UNKNOWN_ERROR = 10020;
    /** 城市不支持路况 */
    public static final int RESULT_CITY_NO_SUPPORT_TRAFFIC = 10021;
    /** 道路不支持路况 */
    public static final int RESULT_ROAD_NO_TRAFFIC_DATA = 10022;
    /** 未找到结果 */
    public static final int RESULT_NO_FOUND = 10023;
    /** 无权限访问 */
    public static final int RESULT_WITHOUT_PERMISSION = 10024;
    /** 引擎初始化失败 */
    public static final int RESULT_ENGINER_INIT_FAIL = 10025;
    /** SDK初始化错误 */
    public static final int RESULT_UNINIT = 10026;
    /** Auto未启动 */
    public static final int RESULT_AUTO_NO_LAUNCH = 10027;
    /** 功能不支持 */
    public static final int RESULT_UNSUPPORT = 10028;
    /** 后台下不支持 */
    public static final int RESULT_BACKGROUND_NOT_SUPPORT = 10029;
    /** 回调异常 */
    public static final int RESULT_CALLBACK_ERROR = 10030;
    /** 监听为空 */
    public static final int RESULT_LISTENER_NULL = 10031;
    /** 请求失败 */
    public static final int RESULT_FAIL = 10032;
    /** 执行动作取消 */
    public static final int RESULT_EXECUTE_CANCLE = 10034;
    /** 设置家成功 */
    public static final int RESULT_SET_HOME_SUCCESS = 10035;
    /** 设置公司成功 */
    public static final int RESULT_SET_COMPANY_SUCCESS = 10036;
    /** 设置普通收藏点成功 */
    public static final int RESULT_SET_FAVORITE_SUCCESS = 10037;
    /** 重复设置静音 */
    public static final int RESULT_ALREADY_SET_MUTE = 10038;
    /** 重复取消静音 */
    public static final int RESULT_ALREADY_RECOVERY_MUTE = 10039;
    /** GPS定位失败 */
    public static final int RESULT_FAILED_BY_GPS_LOCATION = 10040;
    /** 请求过于频繁 */
    public static final int RESULT_FAILED_BY_REQUEST_FREQUENTLY = 10041;
    /** 路线更新失败 */
    public static final int RESULT_FAILED_BY_REFRESH_ROUTE = 10042;
    /** 没有停车场数据 */
    public static final int RESULT_NO_PARKING_DATA = 10043;
    /** 开启避开限行失败未设置车牌号 */
    public static final int RESULT_AVOID_LINE_RESTRICTION_FAIL = 10045;
    /** 重复偏好设置 */
    public static final int RESULT_SET_STRATEGY_FAIL = 10046;
    /** 存在自动添加的途经点无法删除 */
    public static final int RESULT_DELETE_WAYPOINT_FAIL = 10047;
    /** 当前不在导航中无法切换主辅路 */
    public static final int RESULT_SWITCH_ROADS_NO_NAVI_FAIL = 10048;
    /** 没有主辅路区分 */
    public static final int RESULT_NO_ROADS_DISTINGUISH = 10049;
    /** 主辅路切换失败 */
    public static final int RESULT_SWITCH_ROADS_FAIL = 10050;
    /** 当前不在导航中无法切换桥上桥下 */
    public static final int RESULT_SWITCH_BRIDGE_STATUS_NO_NAVI_FAIL = 10051;
    /** 没有桥上桥下 */
    public static final int RESULT_NO_BRIDGE_STATUS = 10052;
    /** 桥上桥下切换失败 */
    public static final int RESULT_SWITCH_BRIDGE_STATUS_FAIL = 10053;
    /** 起点与终点相同 */
    public static final int RESULT_SAME_START_END_POINTS = 10054;
    /** 未设置家和公司 */
    public static final int RESULT_NO_SET_HOME_AND_COMPANY = 10061;
    /** 暂无收藏夹内容 */
    public static final int RESULT_NO_FAVORITE = 10062;
    /** 断开导航服务 */
    public static final int RESULT_SERVICE_RELEASE = 10063;
    /** 导航中无法进行操作 */
    public static final int RESULT_ON_NAVI_ERROR = 10070;

    /**
     * Keyed by result code. SparseArray keeps int keys sorted, finds them by binary search and
     * does not box them to Integer. Every value is a non-null message, and each key is put only
     * once, so no entry overwrites another; a repeated key would silently replace the earlier
     * text.
     */
    private static final SparseArray<String> RESULT_MESSAGE = new SparseArray<>();


    static {
        // Entries follow the order of the declarations above, but lookup does not depend on that
        // order because SparseArray sorts keys on insertion. A new constant needs its own put
        // here, or getErrorMsg returns an empty string for it.
        RESULT_MESSAGE.put(RESULT_API_NO_SERVICE, "接口调用-服务未连接");
        RESULT_MESSAGE.put(RESULT_API_UNKNOW, "接口调用-未知错误");
        RESULT_MESSAGE.put(RESULT_API_SUCCESS, "接口调用-成功");
        RESULT_MESSAGE.put(RESULT_MAP_NOT_INSTALL, "地图未安装");
        // 9999 lies outside both numbered ranges, so in the sorted keys it falls between 1003 and
        // 10000.
        RESULT_MESSAGE.put(RESULT_NEED_USER_CONFIRM, "需要用户确认");
        RESULT_MESSAGE.put(RESULT_OP_PERMISSION_DENY, "无权进行此操作");
        RESULT_MESSAGE.put(RESULT_OP_TIMEOUT, "请求超时");
        RESULT_MESSAGE.put(RESULT_NO_HISTORY_POI, "没有历史目的地数据");
        RESULT_MESSAGE.put(RESULT_OK, "请求成功");
        RESULT_MESSAGE.put(RESULT_PARAM_ERROR, "非法参数");
        RESULT_MESSAGE.put(RESULT_NO_OFFLINE_DATA, "缺少离线地图数据");
        RESULT_MESSAGE.put(RESULT_UNAUTHORIZED, "地图软件未授权");
        RESULT_MESSAGE.put(RESULT_NO_PLAN_ROUTE, "未规划路线");
        RESULT_MESSAGE.put(RESULT_NO_SET_HOME, "未设置家");
        RESULT_MESSAGE.put(RESULT_NO_SET_COMPANY, "未设置公司");
        RESULT_MESSAGE.put(RESULT_SCALE_IS_LARGEST, "当前已放大到最大");
        RESULT_MESSAGE.put(RESULT_SCALE_IS_SMALLEST, "当前已缩小到最小");
        RESULT_MESSAGE.put(RESULT_NETWORK_ERROR, "网络不畅");
        RESULT_MESSAGE.put(RESULT_UNSUPPORT_VIEW, "不支持的视图");
        RESULT_MESSAGE.put(RESULT_MIDDLE_POINT_REPEAT, "途经点重复");
        RESULT_MESSAGE.put(RESULT_MIDDLE_POINT_OUT_OF_RANGE, "途经点已满");
        RESULT_MESSAGE.put(RESULT_START_POINT_UNSUPPORT, "起点错误");
        RESULT_MESSAGE.put(RESULT_DES_POINT_UNSUPPORT, "终点错误");
        RESULT_MESSAGE.put(RESULT_MIDDLE_POINT_UNSUPPORT, "途经点错误");
        RESULT_MESSAGE.put(RESULT_ROUTE_FAIL, "路线规划失败");
        RESULT_MESSAGE.put(RESULT_NO_LAUNCH_UNSUPPORT, "导航未启动");
        RESULT_MESSAGE.put(RESULT_NO_NETWORK_NO_DATA, "无网无数据");
        RESULT_MESSAGE.put(RESULT_UNKNOWN_ERROR, "未知错误");
        RESULT_MESSAGE.put(RESULT_CITY_NO_SUPPORT_TRAFFIC, "城市不支持路况");
        RESULT_MESSAGE.put(RESULT_ROAD_NO_TRAFFIC_DATA, "道路不支持路况");
        RESULT_MESSAGE.put(RESULT_NO_FOUND, "未找到结果");
        RESULT_MESSAGE.put(RESULT_WITHOUT_PERMISSION, "无权限访问");
        RESULT_MESSAGE.put(RESULT_ENGINER_INIT_FAIL, "引擎初始化失败");
        RESULT_MESSAGE.put(RESULT_UNINIT, "SDK初始化错误");
        RESULT_MESSAGE.put(RESULT_AUTO_NO_LAUNCH, "Auto未启动");
        RESULT_MESSAGE.put(RESULT_UNSUPPORT, "功能不支持");
        RESULT_MESSAGE.put(RESULT_BACKGROUND_NOT_SUPPORT, "后台下不支持");
        RESULT_MESSAGE.put(RESULT_CALLBACK_ERROR, "回调异常");
        RESULT_MESSAGE.put(RESULT_LISTENER_NULL, "监听为空");
        RESULT_MESSAGE.put(RESULT_FAIL, "请求失败");
        RESULT_MESSAGE.put(RESULT_EXECUTE_CANCLE, "执行动作取消");
        RESULT_MESSAGE.put(RESULT_SET_HOME_SUCCESS, "设置家成功");
        RESULT_MESSAGE.put(RESULT_SET_COMPANY_SUCCESS, "设置公司成功");
        RESULT_MESSAGE.put(RESULT_SET_FAVORITE_SUCCESS, "设置普通收藏点成功");
        // The stored text for 10038 and 10039 is worded as a failure because the state is already
        // set, which differs from the doc comments on those constants. getErrorMsg returns this
        // stored text.
        RESULT_MESSAGE.put(RESULT_ALREADY_SET_MUTE, "执行失败,当前已静音");
        RESULT_MESSAGE.put(RESULT_ALREADY_RECOVERY_MUTE, "执行失败,当前已恢复音量");
        RESULT_MESSAGE.put(RESULT_FAILED_BY_GPS_LOCATION, "GPS定位失败");
        RESULT_MESSAGE.put(RESULT_FAILED_BY_REQUEST_FREQUENTLY, "请求过于频繁");
        RESULT_MESSAGE.put(RESULT_FAILED_BY_REFRESH_ROUTE, "路线更新失败");
        RESULT_MESSAGE.put(RESULT_NO_PARKING_DATA, "没有停车场数据");
        RESULT_MESSAGE.put(RESULT_AVOID_LINE_RESTRICTION_FAIL, "开启避开限行失败未设置车牌号");
        RESULT_MESSAGE.put(RESULT_SET_STRATEGY_FAIL, "重复偏好设置");
        RESULT_MESSAGE.put(RESULT_DELETE_WAYPOINT_FAIL, "存在自动添加的途经点无法删除");
        RESULT_MESSAGE.put(RESULT_SWITCH_ROADS_NO_NAVI_FAIL, "当前不在导航中无法切换主辅路");
        RESULT_MESSAGE.put(RESULT_NO_ROADS_DISTINGUISH, "没有主辅路区分");
        RESULT_MESSAGE.put(RESULT_SWITCH_ROADS_FAIL, "主辅路切换失败");
        RESULT_MESSAGE.put(RESULT_SWITCH_BRIDGE_STATUS_NO_NAVI_FAIL, "当前不在导航中无法切换桥上桥下");
        RESULT_MESSAGE.put(RESULT_NO_BRIDGE_STATUS, "没有桥上桥下");
        RESULT_MESSAGE.put(RESULT_SWITCH_BRIDGE_STATUS_FAIL, "桥上桥下切换失败");
        RESULT_MESSAGE.put(RESULT_SAME_START_END_POINTS, "起终点相同");
        RESULT_MESSAGE.put(RESULT_NO_SET_HOME_AND_COMPANY, "未设置家和公司");
        RESULT_MESSAGE.put(RESULT_NO_FAVORITE, "暂无收藏夹内容");
        RESULT_MESSAGE.put(RESULT_SERVICE_RELEASE, "断开导航服务");
        // This is the last entry, so the table ends at 10070. Codes above it have no message, and
        // neither do the unused codes in the gaps: 10017, 10033, 10044, 10055 to 10060, and 10064
        // to 10069.
        RESULT_MESSAGE.put(RESULT_ON_NAVI_ERROR, "导航中无法进行操作");
    }

    /**
     * Returns the message for a result code with a single table lookup. It accepts any int, known
     * or not, and does not throw for an unknown code.
     */
    public static String getErrorMsg(int errorCode) {
        // The second argument is the default SparseArray returns when the key is absent, so an
        // unknown code gives an empty string rather than null. For example, getErrorMsg(10017)
        // returns an empty string, while getErrorMsg(10016) returns 路线规划失败.
        return RESULT_MESSAGE.get(errorCode, "");
    }

}
