package com.bradetro.horn.speech.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.common.bean.ChatMessage
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.collection.Iterables
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.dialog.UserGuideDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.TimeUtil
import com.bradetro.horn.databinding.SpeechChatListAssistantItemBinding
import com.bradetro.horn.databinding.SpeechChatListGroupMemberChangeBinding
import com.bradetro.horn.databinding.SpeechChatListPeerItemBinding
import com.bradetro.horn.databinding.SpeechChatListSelfItemBinding
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.profile.setting.ProfileSettingActivity
import com.bradetro.horn.speech.viewmodel.SpeechChatViewModel
import com.bradetro.horn.utils.ClickUtil
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewAttrAdapter
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.InnerRecyclerView
import com.bradetro.horn.view.global.Global
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlin.math.min

class SpeechChatListAdapter(
        context: Context,
        val lifecycleOwner: LifecycleOwner,
        private val viewModel: SpeechChatViewModel,
        private val contactUser: ContactUser,
        private val recyclerView: InnerRecyclerView) : BaseAdapter<ChatMessage, SpeechChatListAdapter.ViewHolder>(context) {

    companion object {
        private const val TAG = "SpeechChatListAdapter"

        /**
         * Kept in the companion, so one flag is shared by every adapter instance and holder.
         * Binding a matching row sets it; stopPlaySoundMsg, or resetView while nothing plays, clears it.
         */
        private var isPlaying: Boolean = false

        private const val ASSISTANT = 0

        private const val SELF = 1

        private const val PEER = 2

        private const val TEXT = 3
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // 是助手 显示助手UI
            contactUser.uniqueId() == Constant.ASSISTANT_ID -> {
                ASSISTANT
            }

            // 自己发的消息 显示自己UI
            getItem(position)?.isSelfSendMsg == true -> {
                SELF
            }

            else -> {
                // For system rows msgId carries an event key rather than a real id. Only these
                // three keys get the text layout, and a null item falls through to PEER.
                when (getItem(position)?.msgId) {
                    "group_member_enter",
                    "group_member_exit",
                    "member_send_joke" -> {
                        TEXT
                    }

                    else -> {
                        // 别人发的消息 显示Peer UI
                        PEER
                    }
                }
            }
        }
    }

    /**
     * Unknown view types fall back to the peer layout.
     */
    override fun viewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ASSISTANT -> {
                val binding = DataBindingUtil.inflate<SpeechChatListAssistantItemBinding>(
                        LayoutInflater.from(context),
                        R.layout.speech_chat_list_assistant_item,
                        parent, false)
                AssistantViewHolder(binding)
            }

            SELF -> {
                val binding = DataBindingUtil.inflate<SpeechChatListSelfItemBinding>(
                        LayoutInflater.from(context),
                        R.layout.speech_chat_list_self_item,
                        parent, false)
                SelfViewHolder(binding)
            }

            TEXT -> {
                val binding = DataBindingUtil.inflate<SpeechChatListGroupMemberChangeBinding>(
                        LayoutInflater.from(context),
                        R.layout.speech_chat_list_group_member_change,
                        parent, false)
                TextViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<SpeechChatListPeerItemBinding>(
                        LayoutInflater.from(context),
                        R.layout.speech_chat_list_peer_item,
                        parent, false)
                PeerViewHolder(binding)
            }
        }
    }

    override fun bindHolder(holder: ViewHolder, src: ChatMessage, position: Int) {
        holder.bindView(src, position)
    }

    abstract class ViewHolder(open val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bindView(src: ChatMessage, pos: Int)

        /**
         * Holders are recycled, so the play animation is reset on each bind unless this row
         * matches the global audio.
         */
        fun refreshPlayMsg(src: ChatMessage, pos: Int, childBinding: ViewDataBinding) {
            val globalPlayAudio = Global.globalPlayAudio.value
            LogUtil.i(TAG, "isHistory:${src.isHistory},curMsg:${src.msgId},globalPlayAudio:$globalPlayAudio")
            if (globalPlayAudio == null) {
                resetView(pos, childBinding)
                return
            }

            LogUtil.i(TAG, "new Msg 显示播放状态 globalPlayAudio:${globalPlayAudio.audioId}, ${src.msgId}")
            if (globalPlayAudio.audioId == src.msgId) {
                src.isHistory = true
                isPlaying = true
                audioPlaying(pos, childBinding)
            } else {
                resetView(pos, childBinding)
            }
        }

        private fun audioPlaying(pos: Int, binding: ViewDataBinding) {
            LogUtil.i(TAG, "audioPlaying pos:$pos")
            when (binding) {
                is SpeechChatListPeerItemBinding -> {
                    binding.speechChatListPlay.visibility = View.VISIBLE
                    binding.speechChatListMsgLottie.startPlay()
                    binding.speechChatListUnread.visibility = View.GONE
                }
                is SpeechChatListSelfItemBinding -> {
                    binding.speechChatListPlay.visibility = View.VISIBLE
                    binding.speechChatListMsgLottie.startPlay()
                }
            }
        }

        private fun resetView(pos: Int, binding: ViewDataBinding) {
            LogUtil.i(TAG, "reset view pos:$pos")
            when (binding) {
                is SpeechChatListPeerItemBinding -> {
                    binding.speechChatListMsgLottie.stopPlay()
                    binding.speechChatListPeerProgress.visibility = View.GONE
                    binding.speechChatListPlay.visibility = View.GONE
                }

                is SpeechChatListSelfItemBinding -> {
                    binding.speechChatListMsgLottie.stopPlay()
                    binding.speechChatListPlay.visibility = View.GONE
                }
            }
            // This runs for every non-playing row that gets bound, so the shared flag is cleared
            // only when no audio is playing globally.
            if (Global.globalPlayAudio.value == null) isPlaying = false
        }
    }

    inner class AssistantViewHolder(override val binding: SpeechChatListAssistantItemBinding)
        : ViewHolder(binding) {

        override fun bindView(src: ChatMessage, pos: Int) {
            binding.lifecycleOwner = lifecycleOwner
            val msgBody = src.msgBody
            if (!TextUtils.isEmpty(src.contactUser?.userInfo?.avatarUrl)) {
                ViewAttrAdapter.setPureImageUrl(binding.speechChatListAssistantHolder, src.contactUser?.userInfo?.avatarUrl)
            } else {
                // With no avatar URL, the message's contactUser and userInfo must be non-null, or
                // !! throws.
                binding.speechChatListAssistantHolder.setImageResource(src.contactUser?.userInfo!!.avatarRes)
            }
            binding.speechChatListAssistantTitle.text = msgBody.chatMsgContent
            val msgId = src.msgId
            // Ids other than the two named ones get the control description, and a tap opens
            // profile settings.
            binding.speechChatListAssistantSubtitle.setText(when (msgId) {
                "chat_info" -> {
                    R.string.speech_chat_list_assistant_desc
                }

                "destroy_msg_info" -> {
                    R.string.speech_chat_list_user_study_desc
                }

                else -> {
                    R.string.speech_chat_list_control_desc
                }
            })
            binding.speechChatListRoot.setOnClickListener {
                when (msgId) {
                    "destroy_msg_info" -> {
                        val userGuideDialog = UserGuideDialog(context, UserGuideDialog.GuideType.MSG_DESTROY)
                        userGuideDialog.initView()
                        userGuideDialog.show()
                    }

                    "chat_info" -> {
                        val guideType = UserGuideDialog.GuideType.ASSISTANT
                    }

                    else -> {
                        val intent = Intent(context, ProfileSettingActivity::class.java)
                        // The context may not be an Activity, and starting an activity from such a
                        // context needs FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    inner class TextViewHolder(override val binding: SpeechChatListGroupMemberChangeBinding)
        : ViewHolder(binding) {

        override fun bindView(src: ChatMessage, pos: Int) {
            binding.lifecycleOwner = lifecycleOwner
            LogUtil.d(TAG, "bindView src.contact:${src.contactUser}")
            src.contactUser?.apply {
                binding.speechChatListGroupMember.text = when (src.msgId) {
                    "group_member_enter" -> {
                        ResUtil.getString(R.string.speech_group_member_enter, target())
                    }

                    "group_member_exit" -> {
                        ResUtil.getString(R.string.speech_group_member_exit, target())
                    }

                    "member_send_joke" -> {
                        // The joke row reads differently when the sender is the local user.
                        if (src.fromV2XId == Global.selfId())
                            ResUtil.getString(R.string.speech_send_a_joke_by_self)
                        else
                            ResUtil.getString(R.string.speech_send_a_joke_by_who, target())
                    }

                    else -> {
                        ResUtil.getString(R.string.speech_who_touch_who, target())
                    }
                }
            }
        }
    }

    inner class SelfViewHolder(override val binding: SpeechChatListSelfItemBinding)
        : ViewHolder(binding) {

        override fun bindView(src: ChatMessage, pos: Int) {
            LogUtil.d(TAG, "SelfViewHolder src = $src, pos = $pos")
            binding.lifecycleOwner = lifecycleOwner
            binding.isRead = true
            binding.contactUser = Global.selfUser()
            binding.chatMsgId = src.msgId

            var audioDuration = src.msgBody.chatMsgDuration
            // Values above 100 are taken as milliseconds and turned into whole seconds by
            // truncating, e.g. 2500 becomes 2. Values of 100 or less are kept as seconds, e.g. 59
            // stays 59.
            if (audioDuration > 100) {
                audioDuration = (ceil(audioDuration.toDouble()) / 1000).toInt()
            }
            val audioTime = binding.speechChatListMsgLottie.audioTime(audioDuration)
            // The side margin is doubled to count both edges of the list.
            val parentWidth = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_list_peer_left) * 2
            val maxWidth = recyclerView.width - parentWidth
            val layoutParams = binding.speechChatListRoot.layoutParams
            // The bubble grows 5 px per audioTime unit beyond minWidth. With minWidth 200 and
            // audioTime 10 the width is 250.
            val recordWidth = binding.speechChatListRoot.minWidth + audioTime * 5
            LogUtil.d(TAG, "calculate width:$recordWidth, parentWidth:$maxWidth")
            // recyclerView.width is 0 before the first layout, so the width is left uncapped then.
            layoutParams.width = if (maxWidth != 0) min(maxWidth, recordWidth) else recordWidth
            binding.speechChatListRoot.layoutParams = layoutParams
            // msgTime is in seconds, and the formatter takes milliseconds.
            binding.msgTime = TimeUtil.format(src.msgTime * 1000, "HH:mm")
            // Zero or negative durations are shown as 1″.
            binding.speechChatListAudioTime.text = "${if (audioDuration > 0) "$audioDuration″" else "1″"}"
            binding.speechChatListRoot.setOnClickListener {
                if (isRecording()) return@setOnClickListener
                // Passing null removes every pending callback and message on the shared handler,
                // not only those posted by this row.
                Global.handler.removeCallbacksAndMessages(null)
                val globalPlayAudio = Global.globalPlayAudio.value
                // Tapping the row that is playing only stops it. Tapping another row stops the
                // current audio first and then falls through to start this one.
                if (isPlaying) {
                    binding.speechChatListMsgLottie.stopPlay()
                    binding.speechChatListSelfProgress.reset()
                    val sameAudio = src.msgId == globalPlayAudio?.audioId
                    LogUtil.d(TAG, "self play sameAudio:$sameAudio")
                    stopPlaySoundMsg(sameAudio)
                    if (sameAudio) return@setOnClickListener
                }
                if (globalPlayAudio == null || globalPlayAudio.audioId != src.msgId) {
                    // Self messages play alone with an empty queue, while peer rows pass the
                    // messages that follow.
                    playSoundMsg(CopyOnWriteArrayList(), pos)
                }
            }
            binding.speechChatMsgFail.setOnClickListener {
                // Fast repeat taps are dropped so one failure is not resent twice.
                if (!ClickUtil.isFastClick()) {
                    // Resending runs on the io executor, off the main thread.
                    TaskExecutor.io {
                        // 重新发送
                        ExApplication.get().appViewModel.toggleSendMsg(
                                contactUser, src.msgId, src.msgBody.chatMsgContent, src.msgBody.chatMsgDuration, 0)
                    }
                }
            }
            binding.speechChatListUnread.visibility = View.GONE
            // Status 1 or 2 hides the status area, 0 shows the retry icon and -1 shows the
            // spinner. Any other value shows the area with neither.
            binding.speechChatMsgRoot.visibility = if (src.msgStatus == 1 || src.msgStatus == 2) View.GONE else View.VISIBLE
            binding.speechChatMsgFail.visibility = if (src.msgStatus == 0) View.VISIBLE else View.GONE
            binding.speechChatMsgLoading.visibility = if (src.msgStatus == -1) View.VISIBLE else View.GONE

            refreshPlayMsg(src, pos, binding)
        }
    }

    inner class PeerViewHolder(override val binding: SpeechChatListPeerItemBinding)
        : ViewHolder(binding) {

        override fun bindView(src: ChatMessage, pos: Int) {
            binding.lifecycleOwner = lifecycleOwner
            LogUtil.i(TAG, "PeerViewHolder bindView called from:${src.fromV2XId}, pos:$pos")
            val user = obtainContactUser(src, src.fromV2XId)
            binding.contactUser = user
            binding.chatMsgId = src.msgId

            var audioDuration = src.msgBody.chatMsgDuration
            if (audioDuration > 100) {
                audioDuration = (ceil(audioDuration.toDouble()) / 1000).toInt()
            }
            val sessionId = contactUser.uniqueId(contactUser.isGroupChat())
            LogUtil.d(TAG, "PeerViewHolder src=$src, pos=$pos, sessionId=$sessionId")
            val audioTime = binding.speechChatListMsgLottie.audioTime(audioDuration)
            val parentWidth = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_list_peer_left) * 2
            val maxWidth = recyclerView.width - parentWidth
            // Peer bubbles also reserve the width of the sender name.
            val textWidth = binding.speechChatListUser.measureText(user.target()).width()

            val layoutParams = binding.speechChatListRoot.layoutParams
            val recordWidth = binding.speechChatListRoot.minWidth + textWidth + audioTime * 5
            LogUtil.d(TAG, "calculate width:$recordWidth, parentWidth:$maxWidth")
            layoutParams.width = if (maxWidth != 0) min(maxWidth, recordWidth) else recordWidth
            binding.speechChatListRoot.layoutParams = layoutParams
            binding.msgTime = TimeUtil.format(src.msgTime * 1000, "HH:mm")
            binding.speechChatListAudioTime.text = "${if (audioDuration > 0) "$audioDuration″" else "1″"}"

            // This is the unread cache for this session, read once at bind time. An absent entry
            // is treated as no unread messages.
            var msgMap = Global.globalUnReadMap[sessionId]
            if (msgMap == null) {
                msgMap = CopyOnWriteArrayList()
            }
            binding.speechChatListRoot.setOnClickListener {
                if (isRecording()) return@setOnClickListener
                Global.handler.removeCallbacksAndMessages(null)
                // The message is marked as heard before playback, even when the tap turns out to
                // stop it.
                src.isHistory = true
                binding.speechChatListUnread.visibility = View.GONE
                val globalPlayAudio = Global.globalPlayAudio.value
                if (isPlaying) {
                    binding.speechChatListMsgLottie.stopPlay()
                    binding.speechChatListPeerProgress.reset()
                    val sameAudio = src.msgId == globalPlayAudio?.audioId
                    stopPlaySoundMsg(sameAudio)
                    if (sameAudio) return@setOnClickListener
                }
                // The list is a CopyOnWriteArrayList, so its iterator walks a snapshot and
                // removing inside the loop does not throw ConcurrentModificationException. Every
                // entry with this msgId is dropped.
                val msgListById = Global.globalUnReadMap[sessionId]
                if (msgListById != null) {
                    for (audio in msgListById) {
                        if (audio.audioId == src.msgId) {
                            msgListById.remove(audio)
                        }
                    }
                }
                if (globalPlayAudio == null || globalPlayAudio.audioId != src.msgId) {
                    playSoundMsg(ViewUtils.subList(pos, contactUser, originData), pos)
                }
            }
            binding.speechChatListContactUser.setOnClickListener {
                // While anything plays, tapping the avatar behaves like tapping the bubble, so it
                // stops or switches the audio instead of opening details.
                if (isPlaying) {
                    binding.speechChatListRoot.performClick()
                } else {
                    // 头像点击事件，进入用户详情
                    ViewUtils.enterDetail(context, user)
                }
            }
            LogUtil.i(TAG, "cache msgMap: ${msgMap.size}, pos:$pos, msgId:${src.msgId}")
            // The dot uses the list read at bind time, so a click updates the view directly
            // instead of relying on this check.
            binding.speechChatListUnread.visibility = if (msgMap.any { it.audioId == src.msgId }) View.VISIBLE else View.GONE

            refreshPlayMsg(src, pos, binding)

            // Each peer bind re-appends the queue from the playing message onward to the global
            // playlist.
            notifyMsgListChanged()
        }

        private fun notifyMsgListChanged() {
            val audio = Global.globalPlayAudio.value ?: return
            val refreshID = Iterables.indexOf(originData) { msg -> msg.msgId == audio.audioId }
            // If nothing is playing, or the playing message is not in this list, nothing is
            // appended.
            if (refreshID == -1) return
            Global.appendAudios(ViewUtils.subList(refreshID, contactUser, originData))
        }
    }

    /**
     * In a group, a matching entry in the message's member list wins over the contactUserMap
     * entry, and the last match wins. Otherwise the message's own contact is used, then the
     * conversation's.
     */
    private fun obtainContactUser(msg: ChatMessage, uniqueId: String): ContactUser {
        val contactUser: ContactUser = if (this.contactUser.isGroupChat()) {
            var contactUserPeer: ContactUser? = ContactUserEx.contactUserMap[uniqueId]
            msg.contactUser?.groupMemberList?.forEach {
                if (uniqueId == it.uniqueId()) {
                    contactUserPeer = it
                }
            }
            LogUtil.i(TAG, "obtainContactUser() findUserTarget:${contactUserPeer?.target()}")
            contactUserPeer ?: (msg.contactUser ?: this.contactUser)
        } else {
            msg.contactUser ?: this.contactUser
        }
        return contactUser
    }

    fun playSoundMsg(audios: CopyOnWriteArrayList<Audio>, pos: Int) {
        LogUtil.d(TAG, "playSoundMsg called pos:$pos")
        // A position outside the data gives null and nothing plays.
        val msg = getItem(pos) ?: return
        LogUtil.d(TAG, "playSoundMsg() called ${msg.toV2XId},${msg.fromV2XId},${msg.msgTime}")
        msg.isHistory = true
        // Only sound messages start playback, and other types are ignored.
        when (msg.msgBody.chatMsgType) {
            "TIMSoundElem" -> viewModel.startPlay(contactUser.uniqueId(contactUser.isGroupChat()), audios, msg, msg.isSelfSendMsg)
        }
    }

    private fun isRecording(): Boolean {
        // Reporting the recording state also shows a toast as a side effect.
        val isRecording = Global.globalIMStatus.value == Global.GlobalIM.IMStatus.RECORDING
        if (isRecording) {
            MyToastUtil.showToast(R.string.speech_chat_list_recording)
        }

        return isRecording
    }

    /**
     * abandonFocus is true when the user tapped the audio that was already playing.
     */
    fun stopPlaySoundMsg(abandonFocus: Boolean) {
        LogUtil.d(TAG, "stopPlaySoundMsg called abandonFocus:$abandonFocus")
        isPlaying = false
        viewModel.stopPlaySoundMsg(abandonFocus)
    }
}
