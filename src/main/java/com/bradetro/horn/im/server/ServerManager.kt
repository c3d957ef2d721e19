/*
 * Thin facade that forwards init, release, login and logout unchanged to an IMServerManagerProxy;
 * the Boolean returned by init is dropped.
 */
package com.bradetro.horn.im.server

import android.content.Context
import com.bradetro.horn.im.proxy.IMServerManagerProxy

class ServerManager {

    /**
     * The proxy is built on first use and then shared by every call.
     */
    private val serverProxy: IMServerManager by lazy {
        IMServerManagerProxy()
    }

    /**
     * 初始化IM服务
     */
    fun init(context: Context, serverCallback: IMServerUserInfoCallback) {
        serverProxy.init(context, serverCallback)
    }

    /**
     * 释放IM服务
     */
    fun release() {
        serverProxy.release()
    }

    /**
     * 登录
     */
    fun login(userId: String, userSig: String) {
        serverProxy.login(userId, userSig)
    }

    /**
     * 登出
     */
    fun logout() {
        serverProxy.logout()
    }

}
