/*
 * Holds the int codes that identify each service type for service connections; the class has only
 * static final fields and no methods.
 */
package com.jallaza.lib.oneosapi.constant;

/**
 * 类描述: service 连接
 * <p>
 */

public class ServiceConnectionConstant {
    /**
     * Codes run from 0 to 18 in steps of one, with no gaps or repeats, so each type has its own
     * value.
     */
    public static final int SERVICE_TYPE_DEVICE = 0;
    public static final int SERVICE_TYPE_NAVI = 1;
    public static final int SERVICE_TYPE_VR = 2;
    public static final int SERVICE_TYPE_MEDIACENTER = 3;
    public static final int SERVICE_TYPE_WEATHER = 4;
    public static final int SERVICE_TYPE_VIMS = 5;
    public static final int SERVICE_TYPE_SCHEDULE = 6;
    public static final int SERVICE_TYPE_USER = 7;
    public static final int SERVICE_TYPE_KEY_INPUT = 8;
    public static final int SERVICE_TYPE_CLOUD = 9;
    public static final int SERVICE_TYPE_RECOMMENDATION = 10;
    //状态栏
    public static final int SERVICE_TYPE_SYSTEMUI_STATUS_BAR = 11;
    //控制模块
    public static final int SERVICE_TYPE_SYSTEMUI_CONTROL_BOARD = 12;
    public static final int SERVICE_TYPE_SCENE_MODE = 13;
    public static final int SERVICE_TYPE_Phone = 14;
    public static final int SERVICE_TYPE_SMART_HOME = 15;
    public static final int SERVICE_TYPE_MQTT_PUSH = 16;
    public static final int SERVICE_TYPE_CAMERA = 17;
    /**
     * 18 is the highest code, so the 19 codes fit a zero-based index of length 19.
     */
    public static final int SERVICE_TYPE_THEME = 18;

}
