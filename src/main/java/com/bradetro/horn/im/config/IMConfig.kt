package com.bradetro.horn.im.config

import android.content.Context
import java.io.File

/**
 * Where the IM layer keeps its files: recorded and downloaded voice messages live under one
 * record directory in the app's files.
 */
object IMConfig {

    private const val RECORD_DIR = "im_record"

    private var recordDir: String = ""

    @JvmStatic
    fun init(context: Context) {
        val dir = File(context.filesDir, RECORD_DIR)
        dir.mkdirs()
        recordDir = dir.absolutePath
    }

    @JvmStatic
    fun getRecordDir(): String = recordDir
}
