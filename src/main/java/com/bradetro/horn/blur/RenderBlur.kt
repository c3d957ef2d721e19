/*
 * Blurs a bitmap with the RenderScript intrinsic Gaussian blur and returns a new ARGB_8888 bitmap
 * of the same size, leaving the source bitmap unchanged.
 */
package com.bradetro.horn.blur

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bradetro.horn.common.log.LogUtil

object RenderBlur {

    private const val TAG = "RenderBlur"

    fun blur(context: Context?, originBmp: Bitmap): Bitmap {
        val blurredBitmap = Bitmap.createBitmap(
            originBmp.width, originBmp.height,
            Bitmap.Config.ARGB_8888
        )
        val renderScript = RenderScript.create(context)
        // If no RenderScript context can be made, the bitmap returned is the new one with nothing
        // drawn into it, not a copy of the source.
        if (renderScript == null) {
            LogUtil.e(TAG, "blur: renderScript is null.")
            return blurredBitmap
        }
        val blurScript = ScriptIntrinsicBlur.create(
            renderScript,
            Element.U8_4(renderScript)
        )
        val inAlloc = Allocation.createFromBitmap(renderScript, originBmp)
        val outAlloc = Allocation.createFromBitmap(renderScript, blurredBitmap)
        // 25 is the largest radius ScriptIntrinsicBlur accepts, so this is the strongest blur a
        // single pass gives.
        blurScript.setRadius(25f)
        blurScript.setInput(inAlloc)
        blurScript.forEach(outAlloc)
        // The blurred pixels stay in outAlloc until copied back, so this copy must come before
        // destroy.
        outAlloc.copyTo(blurredBitmap)
        renderScript.destroy()
        return blurredBitmap
    }
}
