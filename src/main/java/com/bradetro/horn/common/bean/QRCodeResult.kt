package com.bradetro.horn.common.bean

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.bradetro.horn.common.log.LogUtil

/**
 * Holds only the rendered bitmap, with no JSON mapping, unlike the other beans.
 */
data class QRCodeResult(val bmp: Bitmap) {
    companion object {
        /** The server's QR codes come as "prefix,base64 image"; null when that is no image. */
        fun decode(code: String?): QRCodeResult? = try {
            val bytes = Base64.decode(code!!.substring(code.indexOf(',') + 1), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { QRCodeResult(it) }
        } catch (e: Exception) {
            LogUtil.e("QRCodeResult", "qr code not decoded: ${e.message}")
            null
        }
    }
}
