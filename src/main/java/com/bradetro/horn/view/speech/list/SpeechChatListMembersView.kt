/*
 * A group chat's member strip with a draggable bottom bar and buttons that play or record the
 * group's public message. Drag events from the bottom bar arrive through onMove and onEnd. A drag
 * moves the bar vertically within 0 to the members height. On release the bar animates to one
 * edge, and the bottom padding of the attached chat list follows the bar. A horizontal fling is
 * passed to IFlingListener.groupManager. Call setGroupMembers first: it supplies the chat list,
 * the groupId that the public-message code dereferences with !!, and the isGroupOwner flag that
 * setGroupPublicMsg reads.
 */
package com.bradetro.horn.view.speech.list

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.SpeechChatMembersListLayoutBinding
import com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.DragTouchView
import com.bradetro.horn.view.InnerRecyclerView
import com.bradetro.horn.view.decorations.SpaceItemDecoration
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.speech.list.adapter.SpeechChatMemberAdapter

import kotlin.math.abs

class SpeechChatListMembersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), DragTouchView.OnMoveListener {

    /**
     * Set true by closeDrawer and false by openDrawer. Because it starts false, the first tap on
     * the more button closes the bar.
     */
    private var isShrink = false

    /**
     * A vertical release always settles the bar. A horizontal release does something only when it
     * was a fling.
     */
    override fun onEnd(horizontal: Boolean, xFling: Boolean, yFling: Boolean, bottomToUp: Boolean) {
        if (!horizontal) {
            handleBottomBarEnd(yFling, bottomToUp)
        } else {
            if (xFling) flingListener?.groupManager()
        }
    }

    override fun onMove(horizontal: Boolean, moveX: Float, moveY: Float) {
        handleBottomBarMove(moveY)
    }

    /**
     * Adds each drag step to the current offset and clamps it to [0, height]. With offset 30,
     * moveY 20 and height 100, the new offset is 30 + 20 + 0.5 = 50.5.
     */
    private fun handleBottomBarMove(moveY: Float) {
        val bottomBar = binding.bottomBar
        val height = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_members_height) * 1F
        var translatedY = bottomBar.translationY + moveY + 0.5f
        if (translatedY < 0) {
            translatedY = 0f
        }
        if (translatedY > height) translatedY = height
        bottomBar.translationY = translatedY
        chatListViewPadding(translatedY)
    }

    /**
     * An offset of 0 means the bar is fully shown. The list is then padded by the members view
     * height plus its margin and scrolled to its last item. Any other offset removes the padding.
     * Nothing happens before setGroupMembers supplies the list.
     */
    private fun chatListViewPadding(translate: Float) {
        chatListView?.apply {
            val canScroll: Boolean
            val padding = if (translate == 0f) {
                canScroll = true
                ResUtil.getDimensionPixelSize(
                    this@SpeechChatListMembersView.context,
                    R.dimen.speech_chat_members_view_height
                ) + ResUtil.getDimensionPixelSize(
                    this@SpeechChatListMembersView.context, R.dimen.speech_chat_list_group_margin_tb
                )
            } else {
                canScroll = false
                0
            }
            if (canScroll) adapter?.let {
                scrollToPosition(it.itemCount - 1)
            }
            setPadding(0, 0, 0, padding)
        }
    }

    /**
     * fling picks the edge from flingType: true ends at 0 and false ends at height. Without a
     * fling, an offset below half the height snaps to 0; with height 100, a start of 30.5 gives 1
     * - 0.305 = 0.695, so it ends at 0.
     */
    private fun handleBottomBarEnd(fling: Boolean, flingType: Boolean) {
        val bottomBar = binding.bottomBar
        val startY = bottomBar.translationY + 0.5F
        val height = ResUtil.getDimensionPixelSize(context, R.dimen.speech_chat_members_height) * 1F
        // A fling settles in its direction, otherwise snap to the nearer edge
        val endY = if (fling) {
            if (flingType) 0f else height
        } else {
            if (1 - startY / height > 0.5f) 0f else height
        }
        playAnimatorForView(
            bottomBar,
            startY,
            endY,
            abs(ANIMATOR_DURATION_SHORT * (endY - startY) / height).toInt()
        )
        // The chat list is padded for where the bar settles.
        chatListViewPadding(endY)
    }

    private fun playAnimatorForView(
        target: View,
        from: Float,
        toValue: Float,
        duration: Int
    ) {
        // Only translationY is animated; the caller pads the chat list for the end value.
        ObjectAnimator.ofFloat(target, "translationY", from, toValue).apply {
            this.duration = duration.toLong()
            start()
        }

    }

    /**
     * Stays null until setGroupMembers, so padding updates do nothing before that call.
     */
    private var chatListView: InnerRecyclerView? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Inflated with attachToParent true, so the layout becomes this view's children during
     * construction.
     */
    internal val binding: SpeechChatMembersListLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.speech_chat_members_list_layout,
            this,
            true
        )
    /**
     * Tapping a member opens that contact's detail screen.
     */
    private val adapter =
        SpeechChatMemberAdapter(context) { contactUser ->
            ViewUtils.enterDetail(context, contactUser)
        }
    private var contactUser: ContactUser? = null

    internal var groupId: String? = null
    private var isGroupOwner = false
    private var flingListener: IFlingListener? = null

    companion object {
        private const val TAG = "SpeechChatListMembersView"
        /**
         * Time in milliseconds for the bar to travel the full members height.
         */
        private const val ANIMATOR_DURATION_SHORT = 200
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block must stay
     * below binding and adapter, or initView would find them still null.
     */
    init {
        initView()
    }

    private fun initView() {
        val space = ResUtil.getDimensionPixelSize(context, R.dimen.speech_item_card_space)
        binding.speechChatGroupMembers.adapter = adapter
        binding.speechChatGroupMembers.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.speechChatGroupMembers.addItemDecoration(
            SpaceItemDecoration(space, space, 0, 0)
                .setLastRight(space)
        )

        // Routing the bar's drags to this view is what drives onMove and onEnd.
        binding.bottomBar.setMoveListener(this)
        binding.speechChatGroupPublic.setOnClickListener { playGroupPublicMsg() }
        binding.speechChatGroupPublicRecord.setOnClickListener {
            Global.startRecord(Global.Companion.RecordType.GROUP_OWNER_PUBLIC)
        }
        binding.speechChatGroupPublicBroad.setOnClickListener { playGroupPublicMsg() }
        binding.speechChatGroupMore.setOnClickListener {
            if (isShrink) openDrawer()
            else closeDrawer()
        }

    }

    /**
     * Fetches the public message on the io executor and converts it to a playable item. It then
     * switches to the UI thread to hide the red dot, set the record type and start playback. A
     * null result shows the empty-message toast instead. groupId!! throws if setGroupMembers has
     * not run.
     */
    private fun playGroupPublicMsg() {
        TaskExecutor.io {
            ContactUserEx.obtainGroupPublicMsg(groupId!!) {
                it?.apply {
                    val convertToAudio = ViewUtils.convertToAudio(
                        "${this@SpeechChatListMembersView.groupId}-public-msg",
                        this.groupPublicMsgId,
                        this.groupPublicMsgPath,
                        0,
                        null,
                        null
                    )
                    TaskExecutor.uiNonPost {
                        binding.speechChatPublicMsgRedDot.visibility = GONE
                        Global.recordType = Global.Companion.RecordType.GROUP_OWNER_PUBLIC
                        Global.startPlay(arrayListOf(convertToAudio))
                    }
                } ?: MyToastUtil.showToast(R.string.speech_chat_list_group_public_empty)
            }
        }
    }

    /**
     * Sends the bar to offset 0 (fully shown) as a fling, which also pads the chat list.
     */
    private fun openDrawer() {
        isShrink = false
        handleBottomBarEnd(true, true)
    }

    /**
     * Sends the bar to the full height (hidden) as a fling and removes the chat list padding.
     */
    private fun closeDrawer() {
        isShrink = true
        handleBottomBarEnd(true, false)
    }

    /**
     * Stores the callbacks and target list and derives groupId. It keeps every member except the
     * self id and the scanned user id, then pads the chat list as if the bar were shown. When no
     * member remains, setItems is not called, so the adapter keeps whatever it held before.
     */
    fun setGroupMembers(
        fling: IFlingListener?,
        contactUser: ContactUser,
        chatList: InnerRecyclerView
    ) {
        this.contactUser = contactUser
        this.flingListener = fling
        this.chatListView = chatList
        this.groupId = contactUser.uniqueId(true)
        val filtered = ArrayList<ContactUser>()
        contactUser.groupMemberList?.apply {
            forEach {
                if (it.uniqueId() != Global.selfId()
                    && it.uniqueId() != Global.scanUserId
                )
                    filtered.add(it)
                // The owner check does not depend on the member being visited, so every iteration
                // gives the same result. It checks the scanned account's id when one is set,
                // otherwise the self id. With a null or empty member list, isGroupOwner keeps its
                // previous value.
                val id: String =
                    if (Global.scanQRCodeAccount.value != null) Global.scanUserId!!
                    else Global.selfId()
                isGroupOwner = contactUser.isGroupOwner(id)
            }
        }
        chatListViewPadding(0f)
        binding.speechChatGroupNoUserOnline.visibility = GONE
        if (filtered.isNotEmpty()) {
            adapter.setItems(filtered)
        }
    }

    /**
     * The owner-only record and broadcast buttons use isGroupOwner as last set by setGroupMembers,
     * so call this after it.
     */
    fun setGroupPublicMsg(publicMsg: Boolean, newPublicMsg: Boolean) {
        binding.speechChatPublicMsgRedDot.visibility = if (newPublicMsg) VISIBLE else GONE
        binding.speechChatGroupSeparator.visibility = VISIBLE
        binding.speechChatGroupPublicRecord.visibility = if (isGroupOwner) VISIBLE else GONE
        binding.speechChatGroupPublicBroad.visibility = if (isGroupOwner) VISIBLE else GONE
    }

    /**
     * Receives horizontal flings on the bottom bar.
     */
    interface IFlingListener {
        fun groupManager()
    }
}
