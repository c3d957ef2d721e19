/*
 * Shows the fixed two-item menu of the speech home screen, start speech then add friend, and
 * forwards each tap to an IPopMenuControl by its position.
 */
package com.bradetro.horn.pop.speech

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bradetro.horn.R
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.pop.PopItem
import com.bradetro.horn.pop.PopWindow
import com.bradetro.horn.pop.control.IPopMenuControl

class SpeechHomePop(context: Context,
                    lifecycleOwner: LifecycleOwner,
                    private val control: IPopMenuControl) : PopWindow(context, lifecycleOwner,
    itemHeight = ResUtil.getDimensionPixelSize(context, R.dimen.pop_menu_2line_height)) {
    /**
     * Positions here must follow the order in generateMenu. The setter discards any assigned
     * value, and an index other than 0 or 1 is only logged.
     */
    override var listener: (Int) -> Unit
        get() = { index ->
            LogUtil.d("PopAdapter", "onItemClick $index")
            when (index) {
                0 -> control.startSpeech()
                1 -> control.addFriend(false)
            }
        }
        set(value) {}

    override fun generateMenu(): List<PopItem> {
        val popList = mutableListOf<PopItem>()
        popList.add(PopItem(R.drawable.speech_menu_chat, ResUtil.getString(R.string.speech_menu_start_speech)))
        popList.add(PopItem(R.drawable.speech_menu_add_friend, ResUtil.getString(R.string.speech_menu_add_friend)))
        return popList
    }
}
