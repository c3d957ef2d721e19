/*
 * Callback contract for reporting service connection state changes and binder version updates.
 */
package com.jallaza.lib.oneosapi.listener;

public interface ServiceConnectionListener {

    /**
     * 连接状态变化
     */
    void onServiceConnectionChanged(boolean connected);
    void onServiceBinderUpdated(int version);
}
