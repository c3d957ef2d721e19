package com.bradetro.horn.usb.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hands every USB and media broadcast it receives to its state callback.
 */
class UsbBroadcastReceiver : BroadcastReceiver() {

    interface IUsbStateCallback {
        fun onUsbState(context: Context, intent: Intent)
    }

    private var usbStateCallback: IUsbStateCallback? = null

    fun setUsbStateCallback(callback: IUsbStateCallback) {
        usbStateCallback = callback
    }

    override fun onReceive(context: Context, intent: Intent) {
        usbStateCallback?.onUsbState(context, intent)
    }
}
