package com.bradetro.horn.view.speech.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.SpeechChatListPanelLayoutBinding
import com.bradetro.horn.speech.chatlist.SpeechChatFragment

/**
 * The chat screen's button panel: send a voice message, show or hide the shared-location map,
 * send a location voice message and play the unread messages. Each button reports its
 * [ClickType] to the [IPanelViewCallback].
 */
class SpeechChatListPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ClickType {
        SEND_MSG, SHARE_LOC, LOC_MSG, PLAY_UNREAD
    }

    interface IPanelViewCallback {
        fun optionClick(clickType: ClickType)
    }

    private val binding: SpeechChatListPanelLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.speech_chat_list_panel_layout, this, true
    )
    private var callback: IPanelViewCallback? = null

    init {
        binding.panelSendMsg.setIcon(R.drawable.speech_card_item_horn, context.getString(R.string.speech_chat_panel_send_msg))
        binding.panelLocMsg.setIcon(R.drawable.map_description_point, context.getString(R.string.speech_chat_panel_loc_msg))
        binding.panelPlayUnread.setIcon(R.drawable.speech_chat_list_chat, context.getString(R.string.speech_chat_panel_play_unread))
        setMapRes()
        binding.panelSendMsg.setOnClickListener { callback?.optionClick(ClickType.SEND_MSG) }
        binding.panelShareLoc.setOnClickListener { callback?.optionClick(ClickType.SHARE_LOC) }
        binding.panelLocMsg.setOnClickListener { callback?.optionClick(ClickType.LOC_MSG) }
        binding.panelPlayUnread.setOnClickListener { callback?.optionClick(ClickType.PLAY_UNREAD) }
    }

    fun setPanelViewCallback(callback: IPanelViewCallback) {
        this.callback = callback
    }

    /**
     * Lays the buttons out for [orientation]. The assistant (type 3) has no place on the map, so
     * its chat shows no location buttons.
     */
    fun setOrientation(user: ContactUser, orientation: Int) {
        val locVisibility = if (user.type == 3) View.GONE else View.VISIBLE
        binding.panelShareLoc.visibility = locVisibility
        binding.panelLocMsg.visibility = locVisibility
        listOf(binding.panelSendMsg, binding.panelShareLoc, binding.panelLocMsg, binding.panelPlayUnread)
            .forEach { it.setScreenOrientation(orientation) }
    }

    /** The map button offers to hide the map while it shows, else to show it. */
    fun setMapRes() {
        binding.panelShareLoc.setIcon(
            R.drawable.speech_card_location,
            context.getString(if (SpeechChatFragment.mapViewShow) R.string.speech_chat_panel_hide_map else R.string.speech_chat_panel_share_loc)
        )
    }

    fun showRedDot(show: Boolean) {
        binding.panelPlayUnread.showRedDot(show)
    }
}
