package com.bradetro.horn.common.bean

import android.graphics.Bitmap

/**
 * Holds only the rendered bitmap, with no JSON mapping, unlike the other beans.
 */
data class QRCodeResult(val bmp: Bitmap)
