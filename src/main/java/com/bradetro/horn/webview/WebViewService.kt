/*
 * A started, never-bound service that marks itself as foreground through ForegroundService when it
 * is created, on each start command, when stopped and when destroyed. It also creates one
 * throwaway WebView when it is created.
 */
package com.bradetro.horn.webview

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.webkit.WebView

import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.utils.ForegroundService

class WebViewService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means clients can only start this service, not bind to it.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.i(TAG, "onCreate.")
        ForegroundService.getInstance().setForeground(this)
        //预初始化WebView
        WebView(applicationContext)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ForegroundService.getInstance().setForeground(this)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun stopService(name: Intent?): Boolean {
        ForegroundService.getInstance().setForeground(this)
        // Passing true also removes the foreground notification before the stop goes on.
        stopForeground(true)
        return super.stopService(name)
    }

    override fun onDestroy() {
        ForegroundService.getInstance().setForeground(this)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "WebViewService"
    }
}
