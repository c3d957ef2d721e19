/*
 * A popup with six fixed actions. Taps are sent to PopMenuControl by index. Each time it is shown,
 * a second list is built from the plus-menu options in the current app config.
 */
package com.bradetro.horn.home.menu

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.PlusOption
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.PopWindowLayoutBinding
import com.bradetro.horn.pop.PopItem
import com.bradetro.horn.pop.PopWindow
import com.bradetro.horn.pop.control.PopMenuControl
import com.bradetro.horn.view.global.Global

/**
 * The home page's plus menu: the fixed items, then the options the app config adds.
 */
class HomeMenuPop(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val control: PopMenuControl
) : PopWindow(context, lifecycleOwner, itemHeight = 0) {

    /**
     * Order matters: positions 0 to 5 here are the indices the listener's when-branches dispatch
     * on. Only the chat and add-friend items carry an icon.
     */
    override fun generateMenu(): List<PopItem> = listOf(
        PopItem(0, ResUtil.getString(R.string.shell_menu_wx_scan)),
        PopItem(0, ResUtil.getString(R.string.shell_menu_my_qr)),
        PopItem(R.drawable.speech_menu_chat, ResUtil.getString(R.string.speech_menu_start_speech)),
        PopItem(R.drawable.speech_menu_add_friend, ResUtil.getString(R.string.speech_menu_add_friend)),
        PopItem(0, ResUtil.getString(R.string.shell_menu_add_group)),
        PopItem(0, ResUtil.getString(R.string.shell_menu_add_wx_friend))
    )

    /**
     * The getter builds the index mapping on every read, and the setter ignores assignments, so
     * callers cannot replace it.
     */
    override var listener: (Int) -> Unit
        get() = { index ->
            when (index) {
                // An index outside 0 to 5 matches no branch and does nothing.
                0 -> control.wxScan()
                1 -> control.scanQRForAddFriend()
                2 -> control.startSpeech()
                // The same call serves both add items; false here and true at index 4 tell friend
                // from group.
                3 -> control.addFriend(false)
                4 -> control.addFriend(true)
                5 -> control.addWXFriend()
            }
        }
        set(value) {}

    override fun onShow(binding: PopWindowLayoutBinding) {
        // A missing config, menu or option list gives an empty list, which sets supportConfig
        // false.
        val options: List<PlusOption> = Global.hornConfig?.plusMenu?.options.orEmpty()
        binding.supportConfig = options.isNotEmpty()
        // Labels come from each option's optionMenu. getOrNull drops a tap whose index has no
        // option, and the tapped option object is passed on whole.
        bindList(binding.popDynamicRecyclerView, options.map { PopItem(0, it.optionMenu) }, 0) { index ->
            options.getOrNull(index)?.let { control.dynamicOption(it) }
        }
    }
}
