package com.jallaza.lib.oneosapi.common;

/**
 * MOVE_BACK and PLAY_BACK both send the app to the background; they differ only in whether page
 * state survives.
 */
public enum MediaCtrlAction {
    OPEN,//启动
    MOVE_BACK,//后台，保留页面状态
    PLAY_BACK,//后台，仅保留播放通道
    EXIT//退出应用
}
