/*
 * Collects a set of picked friends and turns it into an activity result. Pressing a contact card
 * toggles that friend in picked and redraws the summary line. confirm then asks the view model
 * either to add members or to create a group, or it answers at once when one friend is picked for
 * a new chat. The add and create outcomes come back through addContactUser and groupChatLiveData,
 * whose observers build the result with answer and finish.
 */
package com.bradetro.horn.contact.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.bradetro.horn.R
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.contact.ContactControlAdapter
import com.bradetro.horn.contact.viewmodel.ContactViewModel
import com.bradetro.horn.utils.StringUtils
import com.bradetro.horn.view.contact.ContactListView

/**
 * Picks friends, by pressing them, for a new group chat (answered with 272) or to add to the
 * group "group_chat_group_id" (answered with 273). The answer carries what
 * ContactUserEx.convertUserByIntent reads: the group's ids and face, and the picked members. One
 * friend picked for a new chat gives that single chat, with no group.
 */
class GroupChatMemberActivity : SimpleBaseActivity(), ContactListView.IViewScrollListener {

    private val viewModel: ContactViewModel by viewModels()
    private val picked = ArrayList<ContactUser>()
    private lateinit var type: GroupMemberType
    private var groupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unreadable type extra means a new group chat.
        type = intent.getSerializableExtra("group_member_type") as? GroupMemberType ?: GroupMemberType.GROUP_CHAT
        groupId = intent.getStringExtra("group_chat_group_id")
        setContentView(R.layout.group_chat_member_layout)
        intent.getStringExtra("group_member_title")?.let { title = it }
        val listView = findViewById<ContactListView>(R.id.group_member_list)
        listView.setViewModel(viewModel, this, object : ContactControlAdapter() {
            // Both presses on a card toggle the pick, so either one selects or unselects.
            override fun onStartSpeech(contactUser: ContactUser) = toggle(contactUser)

            override fun onMore(view: View, contactUser: ContactUser) = toggle(contactUser)
        }, this)
        viewModel.setContactListView(listView)
        findViewById<View>(R.id.group_member_confirm).setOnClickListener { confirm() }
        viewModel.groupChatLiveData.observe(this) { group ->
            answer(RESULT_GROUP_CHAT, group.uniqueId(true), group.groupFakeId(), group.groupFaceUrl)
        }
        viewModel.addContactUser.observe(this) { added ->
            if (added == true) answer(RESULT_ADD_MEMBER, groupId, null, null)
        }
        render()
        viewModel.loadGroupMemberList(groupId, intent.getStringArrayListExtra("group_member_ids"))
    }

    private fun toggle(user: ContactUser) {
        // remove returns false when the user wasn't picked, so one call both adds and removes;
        // pressing A, B, A leaves picked = [B]. Matching relies on ContactUser equality.
        if (!picked.remove(user)) picked.add(user)
        render()
    }

    private fun render() {
        findViewById<TextView>(R.id.group_member_selected).text =
            getString(R.string.speech_group_members_selected, picked.joinToString { it.target() })
    }

    private fun confirm() {
        // With nothing picked, the confirm press is ignored.
        if (picked.isEmpty()) return
        val uids = StringUtils.convertUidsByContactUser(picked)
        when {
            // Adding members needs a group id; without one, confirm returns and nothing is sent.
            type == GroupMemberType.ADD_MEMBER -> viewModel.addGroupChatMember(groupId ?: return, uids)
            // One friend for a new chat is answered at once with no group ids, and that friend
            // travels in group_chat_members.
            picked.size == 1 -> answer(RESULT_GROUP_CHAT, null, null, null)
            else -> viewModel.createGroupChat(uids, StringUtils.groupName(picked))
        }
    }

    /**
     * The group_chat_enter_speech_page flag passes through from the starting intent and is true
     * when it was absent.
     */
    private fun answer(resultCode: Int, id: String?, fakeId: String?, faceUrl: String?) {
        val data = Intent()
            .putExtra("group_chat_group_id", id)
            .putExtra("group_chat_group_fake_id", fakeId)
            .putExtra("group_chat_face_url", faceUrl)
            .putExtra("group_chat_members", picked)
            .putExtra("group_chat_enter_speech_page", intent.getBooleanExtra("group_chat_enter_speech_page", true))
        setResult(resultCode, data)
        finish()
    }

    override fun onScroll(toLeft: Boolean) {}

    companion object {
        const val RESULT_GROUP_CHAT = 272
        const val RESULT_ADD_MEMBER = 273
    }
}
