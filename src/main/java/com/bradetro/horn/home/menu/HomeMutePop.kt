package com.bradetro.horn.home.menu

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.bradetro.horn.R
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.pop.PopItem
import com.bradetro.horn.pop.PopWindow
import com.bradetro.horn.view.global.Global

/**
 * A short tip beside the mute button telling whether all messages are muted now; it closes by
 * itself after [SHOW_TIME] or on a tap.
 */
class HomeMutePop(context: Context, lifecycleOwner: LifecycleOwner) :
    PopWindow(context, lifecycleOwner, itemHeight = ResUtil.getDimensionPixelSize(context, R.dimen.pop_menu_1line_height)) {

    private val handler = Handler(Looper.getMainLooper())

    override fun generateMenu(): List<PopItem> {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ dismiss() }, SHOW_TIME)
        val text = if (Global.muteAllOn) R.string.shell_mute_all_on else R.string.shell_mute_all_off
        return listOf(PopItem(0, ResUtil.getString(text)))
    }

    override var listener: (Int) -> Unit
        get() = { dismiss() }
        set(value) {}

    companion object {
        private const val SHOW_TIME = 2000L
    }
}
