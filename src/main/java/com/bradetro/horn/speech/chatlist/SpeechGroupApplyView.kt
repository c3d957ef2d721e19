package com.bradetro.horn.speech.chatlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.databinding.SpeechApplyGroupLayoutBinding
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.im.contact.IMContactCallback

/**
 * The pending requests to join the shown group, one at a time, with agree and refuse. It stays
 * hidden for a single chat and when nobody is waiting.
 */
class SpeechGroupApplyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SpeechApplyGroupLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /** Pending (applicant, group) pairs of the shown group. */
    private val applies = mutableListOf<Pair<ContactUser, ContactUser>>()
    private var group: ContactUser? = null
    /** Numbers the reads of the list; only the latest one is shown. */
    private var reads = 0

    init {
        visibility = GONE
        binding.applyInGroupUserAgree.setOnClickListener { answer(true) }
        binding.applyInGroupUserRefuse.setOnClickListener { answer(false) }
    }

    fun groupChat(user: ContactUser) {
        // the same group keeps its shown request while the list is read again, so a tap meanwhile is answered
        if (group !== user) applies.clear()
        group = user
        if (!user.isGroupChat()) {
            render()
            return
        }
        val groupId = user.uniqueId(true)
        val read = ++reads
        IMManager.sInstance.contactManager().newGroupList(object : IMContactCallback<List<Pair<ContactUser, ContactUser>>> {
            override fun onSuccess(data: List<Pair<ContactUser, ContactUser>>) {
                if (group !== user || read != reads) return
                applies.clear()
                applies.addAll(data.filter { it.second.uniqueId(true) == groupId })
                render()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "groupChat newGroupList errCode=$errCode, errMsg=$errMsg")
            }
        })
    }

    private fun render() {
        val apply = applies.firstOrNull()
        visibility = if (apply == null) GONE else VISIBLE
        binding.fromUser = apply?.first
        binding.applyInGroupUserName.text = apply?.first?.target()
        binding.executePendingBindings()
    }

    private fun answer(agree: Boolean) {
        val apply = applies.firstOrNull() ?: return
        val applicant = apply.first
        val callback = object : IMContactCallback<Pair<ContactUser, ContactUser>> {
            override fun onSuccess(data: Pair<ContactUser, ContactUser>) = done()

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "answer agree=$agree errCode=$errCode, errMsg=$errMsg")
            }

            private fun done() {
                applies.remove(apply)
                render()
                // a read sent before the answer would show it again: read once more
                group?.let { groupChat(it) }
            }
        }
        val manager = IMManager.sInstance.contactManager()
        val nick = applicant.userInfo?.nickname ?: ""
        val avatar = applicant.userInfo?.avatarUrl ?: ""
        if (agree) {
            manager.agreeJoinGroup(apply.second.uniqueId(true), applicant.uniqueId(), nick, avatar, callback)
        } else {
            manager.refuseJoinGroup(apply.second.uniqueId(true), applicant.uniqueId(), nick, avatar, callback)
        }
    }

    companion object {
        private const val TAG = "SpeechGroupApplyView"
    }
}
