package com.jallaza.lib.oneosapi.listener;

/**
 * API和系统连接状态回调
 */
public interface ApiConnectCallBack {

    /**
     * 连接成功
     */
    void success();

    /**
     * 连接失败
     */
    void fail();
}
