package com.jallaza.lib.oneosapi.input;

/**
 *
 * 用于KEYCODE_SET_SOFT_KEY_FUNC 的extra参数表示方控的功能
 */
public class SoftKeyFunction {
    /** 模式 短按切换模式，长按进入设置界面*/
    public static final int SOFT_KEY_MODE=0;
    /** 导航 短按开启导航，长按切换导航界面*/
    public static final int SOFT_KEY_NAV=1;
    /** AVM 开启关闭AVM*/

    public static final int SOFT_KEY_AVM=2;
    /** 车辆设置 打开车辆设置*/
    public static final int SOFT_KEY_CAR_SETTING=3;
    /** DVR 打开关闭 行车记录仪*/
    public static final int SOFT_KEY_DVR=4;
    /** 全屏地图 短按开启查询地图，长按退出*/
    public static final int SOFT_KEY_FULL_SCREEN_MAP=5;
    /** 收藏 短按显示收藏地点，长按添加到收藏地点*/
    public static final int SOFT_KEY_FAVORITE=6;
    /** 车外扬声器*/
    public static final int SOFT_KEY_CAR_OUTSIDE_LOUDSPEAKER=7;
    /** 解锁后备箱*/
    public static final int SOFT_KEY_UNLOCK_TRUNK=8;
    /** 切换驾驶模式*/
    public static final int SOFT_KEY_CHANGE_DRIVER_MODE=9;
}
