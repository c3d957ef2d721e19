package com.bradetro.horn.im.audio.recorder.core

import java.io.File

object FileUtils {

    /**
     * @return true when the file is gone afterwards
     */
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.delete()
    }
}
