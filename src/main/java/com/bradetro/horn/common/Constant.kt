/*
 * Gathers the app's shared string keys and identifiers in one place. They cover screen size and
 * window insets, user, chat, group and vehicle data, guide flags, USB audio playback, request
 * header names, mini-program page paths and car type names. Every member is a compile-time
 * constant except maskTipPos, a process-wide AtomicInteger. The nested ConfigAttr and CarType
 * group the URI parts and the car brand codes.
 */
package com.bradetro.horn.common

import java.util.concurrent.atomic.AtomicInteger

object Constant {
    const val SCREEN_REAL_WIDTH = "screen_real_width"
    const val SCREEN_REAL_HEIGHT = "screen_real_height"

    const val HOME_MENU_CLICK = "home_menu_click"

    /**
     * One key for the insets setting itself, plus one key for each side.
     */
    const val WINDOW_INSETS_SETTING = "window_insets_setting"
    const val INSETS_TOP = "window_insets_top"
    const val INSETS_RIGHT = "window_insets_right"
    const val INSETS_LEFT = "window_insets_left"
    const val INSETS_BOTTOM = "window_insets_bottom"

    const val TO_SINGLE_CHAT = "singleChat"
    const val ACCEPT_POLICY = "is_accept_policy"
    const val GROUP_ROLE_TYPE_OWNER = "Owner"
    const val GROUP_ROLE_TYPE_MEMBER = "Member"
    const val STRANGE_SPEECH_ID = "100001"
    const val SAME_CITY_SPEECH_ID = "100002"
    const val ASSISTANT_ID = "123456"
    const val MSG_TYPE_SOUND = "TIMSoundElem"
    const val VIP_EXPIRE_TIME = "vip_expire_time"
    const val UNIQUE_VIN_CODE = "unique_vin_code"
    const val UNIQUE_USER_ID = "unique_user_id"
    const val UNIQUE_USER_SIG = "unique_user_sig"
    const val UNIQUE_USER_EXPIRE = "unique_user_expire"
    const val ADMIN = "administrator"
    const val DEL = "Del"
    const val MUTED_USERS_IDS = "muted_users_ids"
    const val ENTER_SPEECH_LIST = "ENTER_SPEECH_LIST"
    const val USER_OFFLINE = "offline"
    const val USER_ONLINE = "online"
    const val SAME_CITY_SPEECH = "same_city_speech"
    const val SAME_CITY_SPEECH_GUIDE = "same_city_speech_guide"
    const val USER_FAKE_ID = "fake-uniqueId"
    const val DEL_USER = "DEL_USER"

    const val USER_GUIDE_PLUS = "user_guide_plus"
    const val USER_GUIDE_ADD_WX_FRIEND = "user_guide_wx_friend"
    const val USER_GUIDE_SETTING = "user_guide_setting"
    const val USER_GUIDE_CLICK_TIP = "user_guide_click_tip"
    const val FAMILY_GROUP_USER_GUIDE = "family_group_user_guide"


    object ConfigAttr {
        const val URI_SCHEME = "horn"
        const val URI_HOST = "com.bradetro.horn"
        const val APP_CONFIG = "app_config"
        const val ATTR_LOCATION = "location"
        const val ATTR_BLUE_HORN = "bluehorn"
        const val URI_PROFILE = "profile"
    }

    /**
     * Names of request headers carrying the vehicle's V2X id and channel id.
     */
    const val REQUEST_HEADER_V2X_ID = "V2X-ID"
    const val VEHICLE_CHANNEL_ID = "VEHICLE-CHANNEL-ID"

    const val APP_VERSION_NAME = "APP-VERSION-NAME"
    const val APP_VERSION_CODE = "APP-VERSION-CODE"
    /**
     * Both paths end in an open query parameter, so the id is appended directly; for example,
     * group 42 gives a path ending in group_id=42.
     */
    const val MINI_PROGRAM_MSG_GROUP_LIST = "pages/start-up/index?type=shareAddGroup&group_id="
    const val MINI_PROGRAM_MSG_LIST = "pages/start-up/index?type=shareAddFirend&peer_v2x_id="

    //车辆相关的信息
    const val VEHICLE_ACCOUNT = "vehicle_account"
    const val VEHICLE_INFO_CHANGED = "vehicle_info_changed"
    /**
     * This is the key BlueHornFragment uses to read and pass the bound plate.
     */
    const val VEHICLE_CAR_PLAT = "vehicle_car_plat"
    /**
     * A mutable counter shared across the process that starts at 0. Being atomic, it can be
     * updated from several threads without extra locking.
     */
    val maskTipPos = AtomicInteger(0)

    //USB音频播放数据
    const val USB_AUDIO_PATH = "usb_audio_path"
    const val USB_AUDIO_ALBUM_ID = "usb_audio_album_id"
    const val USB_AUDIO_DURATION = "usb_audio_duration"
    const val USB_AUDIO_PROGRESS = "usb_audio_progress"
    const val USB_AUDIO_STATUS = "usb_audio_status"
    const val USB_LOCAL_PATHS = "usb_local_paths"
    const val REPEAT_MODE = "repeat_mode"

    const val CHILD_ACCOUNT_ID = "child_account_id"
    const val SHOW_BLUE_HORN = "show_blue_horn"

    /**
     * CarType holds only companion constants, read as CarType.CAR_TYPE_BYD without an instance.
     */
    class CarType {
        companion object {
            const val CAR_TYPE_CC = "changcheng"
            const val CAR_TYPE_BYD = "byd"
            const val CAR_TYPE_XIAO_MI = "xiaomi"
            const val CAR_TYPE_CHANGAN = "changan"
            const val CAR_TYPE_PHONE = "phone"
            const val CAR_TYPE_HUA_WEI = "huawei"
            const val CAR_TYPE_STANDARD = "standard"
        }
    }
}
