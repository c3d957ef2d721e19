/*
 * Deletes a single file, or walks a directory and deletes each file beneath it by recursion; the
 * directories themselves stay in place.
 */
package com.bradetro.horn.utils

import com.bradetro.horn.common.log.LogUtil
import java.io.File

class SettingsUtil {
    companion object {
        private val TAG = "SettingsUtil";

        fun deleteFile(path: String) {
            try {
                var file = File(path);
                if (file.exists()) {
                    if (file.isFile) {
                        file.delete();
                    } else {
                        // list() gives null when the path cannot be listed, and nothing is deleted
                        // then.
                        var subFiles = file.list();
                        if (null != subFiles) {
                            for (i in subFiles!!.indices) {
                                deleteFile(file.absolutePath + File.separator + subFiles!!.get(i));
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Each level catches its own errors, so a failure in one child does not stop its
                // siblings.
                LogUtil.e(TAG, "deleteFile occur exception：" + e.message)
            }
        }
    }
}
