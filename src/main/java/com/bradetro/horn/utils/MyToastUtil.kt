package com.bradetro.horn.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.bradetro.horn.R
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.utils.ResUtil

/**
 * One toast at a time: a new text replaces the one showing. Callable from any thread.
 */
object MyToastUtil {

    private var toast: Toast? = null

    @JvmStatic
    fun showToast(@StringRes resId: Int) {
        showToast(ResUtil.getString(resId))
    }

    @JvmStatic
    fun showToast(text: CharSequence?) {
        showToast(text, 0)
    }

    /**
     * Longer than the short toast (2 s) shows the long one.
     */
    @JvmStatic
    fun showToast(text: CharSequence?, durationMs: Int) {
        if (text.isNullOrEmpty()) return
        TaskExecutor.uiNonPost {
            toast?.cancel()
            val duration = if (durationMs > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            toast = Toast.makeText(ContextManager.get(), text, duration).also { it.show() }
        }
    }

    /**
     * The state toast shown instead of the float window: recording (true) or playing (false).
     */
    @JvmStatic
    fun showToast(recording: Boolean) {
        showToast(if (recording) R.string.shell_toast_recording else R.string.shell_toast_playing)
    }

    @JvmStatic
    fun hideToast() {
        TaskExecutor.uiNonPost {
            toast?.cancel()
            toast = null
        }
    }
}
