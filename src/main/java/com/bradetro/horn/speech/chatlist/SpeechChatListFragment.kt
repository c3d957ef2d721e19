/*
 * Shows the message list of one speech chat in a RecyclerView, fed by the view model of the
 * hosting SpeechChatActivity. Timeline batches arrive through a weakly held ChatMsgObserver.
 * tabChanged merges each batch into the adapter's originData by full replace, by prepending older
 * messages, or by appending only msgIds not yet present. Other LiveData streams update single rows
 * for audio playback, timestamps, member joins and exits, jokes and profile edits. viewModel must
 * be set in onCreate and contactUser in onViewCreated before the lazy adapter is first touched.
 */
package com.bradetro.horn.speech.chatlist

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseDataBindingFragment
import com.bradetro.horn.common.bean.ChatMessage
import com.bradetro.horn.common.bean.ChatMsgBody
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.collection.Iterables
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.DeviceUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.SpeechChatListLayoutBinding
import com.bradetro.horn.im.audio.AudioStatus
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.speech.adapter.SpeechChatListAdapter
import com.bradetro.horn.speech.viewmodel.SpeechChatViewModel
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.view.InnerRecyclerView
import com.bradetro.horn.view.decorations.SpaceItemDecoration
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.Companion.UserProfileType as ProfileType
import com.bradetro.horn.view.speech.list.SpeechChatListMembersView
import java.lang.ref.WeakReference

/**
 * Implements IScrollCallback so that InnerRecyclerView can call loadMore when older history should
 * be fetched.
 */
class SpeechChatListFragment : BaseDataBindingFragment<SpeechChatListLayoutBinding>(R.layout.speech_chat_list_layout),
        InnerRecyclerView.IScrollCallback {
    companion object {

        /**
         * Key under which the chat's ContactUser is read as a Serializable, both from the fragment
         * arguments and from saved state.
         */
        const val SPEECH_CHAT_LIST_USER = "speech_chat_list_user"
        private const val TAG = "SpeechChatListFragment"
    }

    private lateinit var viewModel: SpeechChatViewModel

    /**
     * Position of the row last redrawn for the playing audio, or -1 when none; playAudioChange
     * uses it to redraw the old row when playback moves to another message.
     */
    private var renderIndex = -1

    private lateinit var contactUser: ContactUser

    /**
     * msgTime of the first item for which older messages were last requested; 0 until the first
     * request.
     */
    private var loadMoreTime = 0L

    /**
     * Kept as one lazy instance because removeObserver only detaches the exact object that was
     * passed to observeForever.
     */
    private val chatMsgObserver by lazy {
        ChatMsgObserver(this)
    }

    /**
     * Lazy because it needs viewModel, contactUser and binding; touching it before onViewCreated
     * assigns contactUser throws UninitializedPropertyAccessException.
     */
    private val chatListAdapter by lazy {
        SpeechChatListAdapter(requireActivity(), this, viewModel, contactUser, binding.chatListRecyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared with the activity; hosting this fragment in any activity other
        // than SpeechChatActivity throws ClassCastException here.
        viewModel = (requireActivity() as SpeechChatActivity).viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Saved state takes priority over arguments. If neither holds the key, the null result is
        // cast to a non-null ContactUser and throws.
        contactUser =
            savedInstanceState?.let { it.getSerializable(SPEECH_CHAT_LIST_USER) as ContactUser } ?: arguments?.getSerializable(
                SPEECH_CHAT_LIST_USER
            ) as ContactUser
        val speechHomeTop = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.home2_tab_img_margin_top)
        val statusBarHeight = DeviceUtil.getStatusBarHeight(requireActivity())
        val titleBarHeight = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.title_bar_height)
        LogUtil.d(
            TAG,
            "onCreate statusBarHeight $statusBarHeight, density:${resources.displayMetrics.density}"
        )
        // Only logged here; recyclerViewTop repeats the same sum and applies it as the top margin.
        val startBarHeight =
            statusBarHeight + speechHomeTop + (if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) 0 else titleBarHeight)
        LogUtil.d(TAG, "startBarHeight $startBarHeight")
        super.onViewCreated(view, savedInstanceState)
        // The refresh layout's pull-to-refresh and load-more are both off; older history is
        // requested through the scroll callback and loadMore instead.
        binding.chatListRefreshLayout.setEnableRefresh(false)
        binding.chatListRefreshLayout.setEnableLoadMore(false)
        binding.chatListRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.chatListRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                0, 0, 0,
                ResUtil.getDimensionPixelSize(
                    requireActivity(),
                    R.dimen.speech_chat_list_margin
                )
            )
        )
        recyclerViewTop()
        binding.chatListRecyclerView.adapter = chatListAdapter
        binding.chatListRecyclerView.setIScrollListener(this)
        // The activity is cast to IFlingListener, so in group chats it must implement that
        // interface.
        if (contactUser.isGroupChat) {
            binding.speechGroupMembers.setGroupMembers(
                requireActivity() as SpeechChatListMembersView.IFlingListener,
                contactUser,
                binding.chatListRecyclerView
            )
        }
        // VISIBLE is set at once, while the public-message flag arrives later through the
        // obtainGroupPublicMsg callback: true when the group has a message or when self owns the
        // group.
        binding.speechGroupMembers.apply {
            visibility = if (contactUser.isGroupChat) {
                val uniqueId = contactUser.uniqueId(true)
                ContactUserEx.obtainGroupPublicMsg(uniqueId) { msg ->
                    setGroupPublicMsg(
                        msg != null || contactUser.isGroupOwner(Global.selfId()),
                        false
                    )
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * originData[0] is the oldest row, because INSERT batches are prepended. Repeated callbacks
     * with the same first msgTime, e.g. 1000, send one request only, until prepended rows change
     * the first item. An empty list sends none.
     */
    override fun loadMore() {
        if (chatListAdapter.originData.size > 0) {
            val msgTime = chatListAdapter.originData[0].msgTime
            if (loadMoreTime != msgTime) {
                viewModel.toggleSpeechMsgMore(contactUser, msgTime)
                loadMoreTime = msgTime
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written so that onViewCreated can restore the contact after recreation.
        outState.putSerializable(SPEECH_CHAT_LIST_USER, contactUser)
    }

    /**
     * The title bar term in the top margin depends on orientation, so the margin is recomputed
     * here and every row is rebound.
     */
    override fun relayout(orientation: Int, width: Int, height: Int) {
        super.relayout(orientation, width, height)
        recyclerViewTop()
        chatListAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the refresh layout's params with fresh MATCH_PARENT ones whose only other setting
     * is topMargin. Example: status bar 24 + top dimen 16 + title bar 48 = 88 px in portrait, and
     * 40 px in landscape, where the title bar is left out.
     */
    private fun recyclerViewTop() {
        binding.chatListRefreshLayout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            val speechHomeTop = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.home2_tab_img_margin_top)
            val statusBarHeight = DeviceUtil.getStatusBarHeight(requireActivity())
            val titleBarHeight = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.title_bar_height)
            LogUtil.d(
                TAG,
                "onCreate statusBarHeight $statusBarHeight, density:${resources.displayMetrics.density}"
            )
            val startMargin =
                statusBarHeight + speechHomeTop + (if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) 0 else titleBarHeight)
            topMargin = startMargin
        }
    }

    override fun registerLiveData() {
        // The timeline uses observeForever, which is not bound to viewLifecycleOwner, so it stays
        // attached until unregisterLiveData removes it explicitly; the other streams follow the
        // view lifecycle.
        viewModel.timelineMapLiveData.observeForever(chatMsgObserver)
        viewModel.groupMemberChanged.observe(viewLifecycleOwner) { groupMemberChanged(it) }
        viewModel.audioPlayStatus.observe(viewLifecycleOwner) { audioStatus(it) }
        viewModel.msgTimeChange.observe(viewLifecycleOwner) { msgTimeChange(it) }
        viewModel.sendJoke.observe(viewLifecycleOwner) { sendJoke(it) }
        Global.globalPlayAudio.observe(viewLifecycleOwner) { playAudioChange(it) }
        Global.globalUserProfileChanged.observe(viewLifecycleOwner) { userProfileChange(it) }
    }

    override fun unregisterLiveData() {
        // Without this removal the forever observer keeps delivering batches after the view is
        // gone.
        viewModel.timelineMapLiveData.removeObserver(chatMsgObserver)
        viewModel.groupMemberChanged.removeObservers(viewLifecycleOwner)
        viewModel.audioPlayStatus.removeObservers(viewLifecycleOwner)
        viewModel.msgTimeChange.removeObservers(viewLifecycleOwner)
        viewModel.sendJoke.removeObservers(viewLifecycleOwner)
        Global.globalPlayAudio.removeObservers(viewLifecycleOwner)
        Global.globalUserProfileChanged.removeObservers(viewLifecycleOwner)
    }

    /**
     * 刷新音频消息时间戳
     */
    private fun msgTimeChange(chatMsg: ChatMessage?) {
        // A null message is ignored. The row is found by msgId and redrawn only when
        // getVHByPosition yields a holder for it.
        chatMsg?.let { msg ->
            val index = Iterables.indexOf(chatListAdapter.originData) { it.msgId == msg.msgId }
            LogUtil.d(TAG, "msgTimeChange index:$index")
            if (index == -1) {
                return
            }
            val itemHolder = chatListAdapter.getVHByPosition(index)
            if (itemHolder != null) {
                itemHolder.refreshPlayMsg(msg, index, itemHolder.binding)
            }
        }
    }

    /**
     * 监听音频播放状态
     */
    private fun audioStatus(audioStatusPair: Pair<Audio, AudioStatus>) {
        LogUtil.i(
            TAG,
            "audioStatus called audioId:${audioStatusPair.first.audioId}, audioStatus:${audioStatusPair.second}"
        )
        // Only PLAY_COMPLETE is handled: every position that has a holder is redrawn; all other
        // statuses are ignored.
        when (audioStatusPair.second) {
            AudioStatus.PLAY_COMPLETE -> {
                val iterator = chatListAdapter.originData.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val msg = iterator.next()
                    val itemHolder = chatListAdapter.getVHByPosition(index)
                    if (itemHolder != null) {
                        refreshView(index, msg)
                    }
                    index++
                }
            }
            else -> {
            }
        }
    }

    /**
     * Entry point for timeline batches. DATA replaces the list, INSERT prepends an older page, and
     * any other type appends each message whose msgId is not already in originData. The empty
     * view, sending status, sender info and scroll position are then brought up to date.
     */
    private fun tabChanged(timeMap: Pair<SpeechChatViewModel.ChatMsgType, List<ChatMessage>>) {
        val chatMsgMap = timeMap.second
        val chatMsgType = timeMap.first
        LogUtil.d(
            TAG,
            "tabChanged() mapSize:${chatMsgMap.size},itemCount:${chatListAdapter.itemCount}, chatMsgType:${chatMsgType}"
        )
        when (chatMsgType) {
            SpeechChatViewModel.ChatMsgType.DATA -> {
                chatListAdapter.setItems(chatMsgMap)
            }
            SpeechChatViewModel.ChatMsgType.INSERT -> {
                // originData is changed directly, so the range notify must follow it; the existing
                // rows shift down by the batch size.
                chatListAdapter.originData.addAll(0, chatMsgMap)
                chatListAdapter.notifyItemRangeInserted(0, chatMsgMap.size)
            }
            else -> {
                // The duplicate check goes by msgId and runs per message, so a batch that only
                // resends known rows adds nothing.
                chatMsgMap.forEach { msg ->
                    val find =
                        Iterables.indexOf(chatListAdapter.originData) { it.msgId == msg.msgId } != -1
                    if (!find) {
                        chatListAdapter.appendItems(mutableListOf(msg))
                    }
                }
            }
        }
        // Status and user-info checks run only when the adapter has rows, and sender info is
        // compared only for the first message of the batch.
        if (chatListAdapter.itemCount > 0) {
            checkMsgStatus(chatMsgMap)
            if (chatMsgMap.size > 0) {
                checkUserInfoChange(chatMsgMap[0])
            }
        }
        // The empty view shows only when both the batch and the adapter are empty.
        binding.chatListRecyclerEmpty.visibility =
            if (chatMsgMap.isEmpty() && chatListAdapter.itemCount <= 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // After INSERT, scrolling to the batch size lands on the row that was first before the
        // prepend: 20 prepended rows give position 20, which keeps the reader's place. Otherwise
        // the list scrolls to the last row.
        binding.chatListRecyclerView.scrollToPosition(if (chatMsgType == SpeechChatViewModel.ChatMsgType.INSERT) chatMsgMap.size else chatListAdapter.itemCount - 1)
    }

    /**
     * Compares the sender's member entry in this fragment's contactUser with the one in the
     * message's own contactUser. When the nickname or avatar differs, that newer member object
     * replaces contactUser on every row whose contact has the same uniqueId. Null member lists, or
     * a missing match on either side, change nothing.
     */
    private fun checkUserInfoChange(chatMsg: ChatMessage) {
        val fromUser = contactUser.groupMemberList?.find {
            chatMsg.fromV2XId == it.uniqueId()
        }
        val toUser = chatMsg.contactUser?.groupMemberList?.find {
            chatMsg.fromV2XId == it.uniqueId()
        }
        if (fromUser != null && toUser != null) {
            if (fromUser.userInfo?.nickname != toUser.userInfo?.nickname
                || fromUser.userInfo?.avatarUrl != toUser.userInfo?.avatarUrl
            ) {
                LogUtil.d(TAG, "info change")
                chatListAdapter.originData.forEachIndexed { index, chatMessage ->
                    if (chatMessage.contactUser?.uniqueId() == toUser.uniqueId()) {
                        chatMessage.contactUser = toUser
                        chatListAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Only self-sent messages are checked: each one copies its msgStatus onto the row with the
     * same msgId, and that row is redrawn.
     */
    private fun checkMsgStatus(msgMap: List<ChatMessage>) {
        if (msgMap.isEmpty()) {
            return
        }
        msgMap.forEach { chatMessage ->
            if (chatMessage.isSelfSendMsg) {
                chatListAdapter.originData.forEachIndexed { index, msg ->
                    if (chatMessage.msgId == msg.msgId) {
                        msg.msgStatus = chatMessage.msgStatus
                        chatListAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * 群成员有变化
     */
    private fun groupMemberChanged(pair: Pair<Boolean, List<ContactUser>>?) {
        // A null pair is ignored. The empty view is set before the append and stays hidden
        // whenever the list already has rows.
        LogUtil.d(TAG, "groupMemberChanged() called with: pair = $pair")
        pair?.let {
            // Membership changes become locally built messages marked by msgId, entering when
            // pair.first is true. Every member must have userInfo, or the !! throws.
            val messageList = ArrayList<ChatMessage>()
            pair.second.forEach { each ->
                messageList.add(
                    ChatMessage(
                        fromV2XId = each.uniqueId(),
                        fromUser = each.userInfo!!,
                        msgBody = ChatMsgBody("", "", 1),
                        msgTime = System.currentTimeMillis(),
                        msgId = if (pair.first) {
                            "group_member_enter"
                        } else {
                            "group_member_exit"
                        },
                        contactUser = each
                    )
                )
            }
            binding.chatListRecyclerEmpty.visibility =
                if (messageList.isEmpty() && chatListAdapter.itemCount <= 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            chatListAdapter.appendItems(messageList)
        }
    }

    private fun sendJoke(flag: Boolean) {
        // A local entry from self with msgId member_send_joke is appended. Since it always
        // adds an item, the empty view is hidden unconditionally.
        val chatMessage = ChatMessage(
            fromV2XId = Global.selfId(),
            fromUser = Global.selfUser().userInfo,
            msgBody = ChatMsgBody("", "", 1),
            msgTime = System.currentTimeMillis(),
            msgId = "member_send_joke",
            contactUser = Global.selfUser()
        )
        binding.chatListRecyclerEmpty.visibility = View.GONE
        chatListAdapter.appendItems(mutableListOf(chatMessage))
    }

    /**
     * 全局音频播放状态改变
     */
    private fun playAudioChange(audio: Audio?) {
        // Runs on the UI thread through TaskExecutor.ui. The audio is matched to a row by msgId ==
        // audioId. Example: playing row 3, then row 7, redraws row 3, then row 7, and sets
        // renderIndex to 7. A null audio means playback finished: renderIndex is cleared and every
        // row with a holder is redrawn.
        TaskExecutor.ui {
            if (audio != null) {
                val index = Iterables.indexOf(chatListAdapter.originData) { it.msgId == audio.audioId }
                if (index != -1) {
                    val msg = chatListAdapter.originData[index]
                    LogUtil.d(TAG, "playAudioChange index:${index}, renderIndex:$renderIndex")
                    if (renderIndex != -1) {
                        // getOrNull skips the redraw when renderIndex is past the end of the list.
                        chatListAdapter.originData.getOrNull(renderIndex)?.let { refreshView(renderIndex, it) }
                        chatListAdapter.notifyItemChanged(renderIndex)
                    }
                    refreshView(index, msg)
                    chatListAdapter.notifyItemChanged(index)
                    renderIndex = index
                }
            } else {
                LogUtil.d(TAG, "global play audio play complete render UI $renderIndex")
                renderIndex = -1
                chatListAdapter.originData.forEachIndexed { index, msg ->
                    val itemHolder = chatListAdapter.getVHByPosition(index)
                    if (itemHolder != null) {
                        refreshView(index, msg)
                    }
                }
            }
        }
    }

    /**
     * Only PeerViewHolder and SelfViewHolder are redrawn; any other holder type, or a position
     * with no holder, is left alone.
     */
    private fun refreshView(index: Int, chatMsg: ChatMessage) {
        val itemHolder = chatListAdapter.getVHByPosition(index)
        if (itemHolder != null) {
            if (itemHolder is SpeechChatListAdapter.PeerViewHolder) {
                itemHolder.refreshPlayMsg(chatMsg, index, itemHolder.binding)
            } else if (itemHolder is SpeechChatListAdapter.SelfViewHolder) {
                itemHolder.refreshPlayMsg(chatMsg, index, itemHolder.binding)
            }
        }
    }

    /**
     * REMARK and USER_PROFILE edit contact objects in place. In group rows the matching member
     * gets the new userInfo, but only when updateUser is not itself a group. In one-to-one rows
     * the contact's userInfo is replaced. Each matched row is then redrawn.
     */
    private fun userProfileChange(pair: Pair<ContactUser, ProfileType>?) {
        if (pair != null) {
            val updateUser = pair.first
            val type = pair.second
            when (type) {
                ProfileType.REMARK, ProfileType.USER_PROFILE -> {
                    chatListAdapter.originData.forEachIndexed { index, chat ->
                        val chatUser = chat.contactUser
                        if (chatUser != null) {
                            val needChange = if (chatUser.isGroupChat) {
                                var findUser = false
                                chatUser.groupMemberList?.forEachIndexed { memberIndex, member ->
                                    if (!updateUser.isGroupChat && member.uniqueId() == updateUser.uniqueId()) {
                                        LogUtil.d(
                                            TAG,
                                            "find index $memberIndex, userInfo:${updateUser.userInfo}"
                                        )
                                        findUser = true
                                        member.userInfo = updateUser.userInfo
                                    }
                                }
                                findUser
                            } else {
                                if (chatUser.uniqueId() == updateUser.uniqueId()) {
                                    LogUtil.d(
                                        TAG,
                                        "find index $index, userInfo:${updateUser.userInfo}"
                                    )
                                    chatUser.userInfo = updateUser.userInfo
                                    chat.contactUser = chatUser
                                    true
                                } else {
                                    false
                                }
                            }
                            if (needChange) {
                                // Stores the same object again; the notify that follows is what
                                // rebinds the row.
                                chatListAdapter.originData[index] = chat
                                chatListAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
                // Acts only when the update is for this chat's contact and self is not the group
                // owner.
                ProfileType.GROUP_PUBLIC_MSG -> {
                    if (contactUser == updateUser) {
                        if (!contactUser.isGroupOwner(Global.selfId())) {
                            binding.speechGroupMembers.setGroupPublicMsg(
                                true,
                                true
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no implicit reference to the fragment.
     * The WeakReference means the forever registration does not keep the fragment reachable, and
     * once the fragment is collected, batches are dropped.
     */
    class ChatMsgObserver(chatListFragment: SpeechChatListFragment) :
        Observer<Pair<SpeechChatViewModel.ChatMsgType, List<ChatMessage>>?> {

        private val instanceWeak: WeakReference<SpeechChatListFragment> = WeakReference(chatListFragment)

        override fun onChanged(t: Pair<SpeechChatViewModel.ChatMsgType, List<ChatMessage>>?) {
            t?.let {
                instanceWeak.get()?.tabChanged(it)
            }
        }
    }
}
