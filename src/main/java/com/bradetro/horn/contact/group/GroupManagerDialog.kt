/*
 * Runs the management screen for one group chat, whose contact comes in the launching intent under
 * GROUP_USER. onCreate reads that contact, and initView loads its members into userIds and into
 * the group manager view, passing listener for click events. Clicks open other screens or dialogs,
 * or call the view models. Results come back through onActivityResult and the LiveData observers,
 * which update groupMemberList, userIds and addGroupMembers, refresh the view and publish a
 * GROUP_MEMBER_CHANGE pair on Global.globalUserProfileChanged. On exit, members added during the
 * session are handed back to the caller with result code 273.
 */
package com.bradetro.horn.contact.group

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.R
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.dialog.CommonLoadingDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.DeviceUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.contact.ContactControlAdapter
import com.bradetro.horn.contact.IContactControl
import com.bradetro.horn.contact.friends.RemarkUserActivity
import com.bradetro.horn.contact.viewmodel.ContactViewModel
import com.bradetro.horn.contact.viewmodel.GroupManagerViewModel
import com.bradetro.horn.databinding.GroupChatManagerLayoutBinding
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback

class GroupManagerDialog : SimpleBaseActivity() {
    companion object {
        const val GROUP_USER = "groupUser"
        private const val TAG = "GroupManagerDialog"
    }

    /**
     * Members added while this screen is open, from both the picker result and groupMemberEnter.
     * It is never cleared, so each refresh passes the whole session's additions, and exit()
     * returns them.
     */
    private val addGroupMembers = ArrayList<ContactUser>()
    private val viewModel: GroupManagerViewModel by viewModels()
    private val contactViewModel: ContactViewModel by viewModels()
    /**
     * Ordered set of member ids plus extra scanChildId values, with no duplicates. It is the
     * already-chosen list given to the member picker and the known-id set given to
     * viewModel.findUsers.
     */
    private val userIds = LinkedHashSet<String>()
    private val contactControl: IContactControl = object : ContactControlAdapter() {
        override fun onStartSpeech(contactUser: ContactUser) {
            Global.startSpeech(contactUser)
        }
    }

    private lateinit var binding: GroupChatManagerLayoutBinding
    private var commonLoading: CommonLoadingDialog? = null
    /**
     * Assigned in onCreate only when the intent extra is present; the other methods here read it
     * without checking.
     */
    lateinit var contactUser: ContactUser

    /**
     * Events raised by the group manager view; each carries the contact the event refers to.
     */
    sealed class ClickType {
        data class GroupManagerAddMember(val user: ContactUser) : ClickType()
        data class GroupManagerMemberClick(val user: ContactUser) : ClickType()
        data class GroupManagerModifyGroupName(val user: ContactUser) : ClickType()
        data class GroupManagerGroupQR(val user: ContactUser) : ClickType()
        data class GroupManagerModifyMineNameOfGroup(val user: ContactUser) : ClickType()
        data class GroupManagerExitAndDel(val user: ContactUser) : ClickType()
        data class GroupManagerDelMember(val user: ContactUser) : ClickType()
    }

    /**
     * Passed to the view in initView, and dispatches each event by its type.
     */
    private val listener = fun(data: ClickType) {
        when (data) {
            is ClickType.GroupManagerAddMember -> {
                // The picker takes a list, so the current ids are copied to mark members already
                // in the group.
                val contactMyTarget = ArrayList<String>()
                contactMyTarget.addAll(userIds)
                ViewUtils.chooseGroupMember(this, null, contactUser.uniqueId(contactUser.isGroupChat())
                        , ResUtil.getString(R.string.contact_group_chat_add_member), contactMyTarget, GroupMemberType.ADD_MEMBER)
            }
            is ClickType.GroupManagerMemberClick -> {
                ViewUtils.enterDetail(this, data.user)
            }
            is ClickType.GroupManagerDelMember -> {
                // Only the owner removes members; the row goes when IM reports the member leaving.
                if (contactUser.isGroupOwner(Global.selfUser().uniqueId())) {
                    contactViewModel.delGroupChatMembers(contactUser.uniqueId(true), data.user.uniqueId())
                }
            }
            is ClickType.GroupManagerModifyGroupName -> {
                // RemarkUserActivity edits the group contact sent under modify_user_remark;
                // onActivityResult reads it back from the same key when request code 4368 returns
                // result 0.
                val i = Intent()
                i.putExtra("modify_user_remark", contactUser)
                i.putExtra("modify_title_bar_title", ResUtil.getString(R.string.contact_group_chat_more_remark))
                i.component = ComponentName(this, RemarkUserActivity::class.java)
                // request code for editing the group name
                startActivityForResult(i, 4368)
            }
            is ClickType.GroupManagerModifyMineNameOfGroup -> {
            }
            is ClickType.GroupManagerGroupQR -> {
                GroupQRDialog(this, contactUser.uniqueId(contactUser.isGroupChat())).initView().show()
            }
            is ClickType.GroupManagerExitAndDel -> {
                // isCreator is read on every click, but the confirm lambda keeps the value from
                // when the dialog was first built and cached.
                val isCreator = contactUser.isGroupOwner(Global.selfUser().uniqueId())
                if (exitGroupDlg == null) {
                    // Callback value 0 cancels and 1 confirms; both dismiss the dialog and drop
                    // the cache, so the next click builds a new one. Other values do nothing.
                    exitGroupDlg = ViewUtils.confirmDialog(this, isCreator) {
                        when (it) {
                            0 -> {
                                exitGroupDlg?.dismiss()
                                exitGroupDlg = null
                            }
                            1 -> {
                                // The exit's progress and outcome return through the
                                // exitGroupLoading and exitGroupLiveData observers.
                                viewModel.exitGroupChat(contactUser.uniqueId(true), isCreator)
                                exitGroupDlg?.dismiss()
                                exitGroupDlg = null
                            }
                        }
                    }
                }
                exitGroupDlg?.show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contactUser = intent.getSerializableExtra(GROUP_USER)
        // Without the extra, the activity finishes before the binding or view is set up.
        if (contactUser == null) {
            finish()
            return
        }
        // The cast throws if the extra is a different Serializable type.
        this.contactUser = contactUser as ContactUser
        binding = DataBindingUtil.setContentView(this, R.layout.group_chat_manager_layout)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.title = ResUtil.getString(R.string.back)

        val tabImgMarginTop = ResUtil.getDimensionPixelSize(this, R.dimen.home2_tab_img_margin_top)

        val statuHeight =  DeviceUtil.getStatusBarHeight(this)

        LogUtil.d(TAG, "onCreate statusBarHeight $statuHeight, density:${resources.displayMetrics.density}")
        // abs keeps the padding non-negative: status bar 72 and margin 48 give 24, and margin 96
        // with status bar 72 also gives 24.
        val topSize = Math.abs(statuHeight - tabImgMarginTop)
        binding.statusHeight = topSize
        initView()
        // Lays the view out once for the current display size.
        reloadContentView(screenOrientation, ScreenUtil.displayWidth(this), ScreenUtil.displayHeight(this))
    }

    override fun shouldContentOverlappedWithStatusBar(): Boolean {
        return true
    }

    override fun reloadContentView(orientation: Int, screenWidth: Int, screenHeight: Int) {
        // 宽高比 高位 1，宽位2
        screenOrientation = if (screenWidth >= screenHeight * 1.2f) 2 else 1
        LogUtil.d(TAG, "width:${screenWidth}, height:${screenHeight}, screenOrientation:${screenOrientation}")
        binding.groupManagerView.reloadContentView(screenOrientation, screenWidth)
    }

    /**
     * All five observers are bound to this activity, and unregisterLiveData removes the same five.
     */
    override fun registerLiveData() {
        super.registerLiveData()
        Global.globalUserProfileChanged.observe(this, {
            userProfileChanged(it)
        })

        viewModel.exitGroupLoading.observe(this, {
            exitGroupLoading(it)
        })

        viewModel.exitGroupLiveData.observe(this, {
            exitGroupChat(it)
        })

        viewModel.groupMemberEnter.observe(this, {
            groupMemberEnter(it)
        })
        // Global user events report members joining or leaving and contacts being deleted.
        GlobalCallback.get().globalUserLiveData.observe(this, {
            groupMemberChange(it)
        })
    }

    override fun unregisterLiveData() {
        super.unregisterLiveData()
        Global.globalUserProfileChanged.removeObservers(this)
        viewModel.exitGroupLoading.removeObservers(this)
        viewModel.exitGroupLiveData.removeObservers(this)
        viewModel.groupMemberEnter.removeObservers(this)
        GlobalCallback.get().globalUserLiveData.removeObservers(this)
    }

    private fun initView() {
        binding.groupManagerView.initView(this, this)
        contactUser.groupMemberList?.let {
            fillUserIds(it)
            binding.groupManagerView.groupMembers(contactUser, it, listener)
        }
        // Both the view and the back title go through exit(), so added members are always reported
        // before closing.
        binding.groupManagerView.setOnClickListener {
            exit()
        }
        binding.groupManagerTitleBar.titleBarBackTitleParent.setOnClickListener {
            exit()
        }
    }

    /**
     * Only REMARK changes rename the header; null pairs and other types are ignored apart from a
     * log.
     */
    private fun userProfileChanged(userProfilePair: Pair<ContactUser, Global.Companion.UserProfileType>?) {
        if (userProfilePair != null) {
            when (userProfilePair.second) {
                Global.Companion.UserProfileType.REMARK -> {
                    binding.groupManagerView.setGroupName(userProfilePair.first.target())
                }
                else -> {
                    LogUtil.i(TAG, "userProfileChanged() called else branch called")
                }
            }
        }
    }

    /**
     * The loading dialog is created on first use and reused afterwards.
     */
    private fun exitGroupLoading(status: Boolean) {
        if (status) {
            if (commonLoading == null) {
                commonLoading = CommonLoadingDialog(this)
            }
            commonLoading?.show()
        } else {
            commonLoading?.dismiss()
        }
    }

    private fun exitGroupChat(status: Boolean) {
        if (status) {
            // Success publishes EXIT_GROUP for this contact before closing; failure shows a toast
            // and keeps the screen open.
            Global.globalUserProfileChanged.value = Pair(contactUser, Global.Companion.UserProfileType.EXIT_GROUP)
            finish()
        } else {
            MyToastUtil.showToast(R.string.group_manager_exit_fail)
        }
    }

    private var exitGroupDlg: CommonDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent leaves the name unchanged.
        if (requestCode == 4368 && resultCode == 0) {
            data?.let {
                val user = (it.getSerializableExtra("modify_user_remark") as ContactUser)
                binding.groupManagerView.setGroupName(user.target())
            }
        } else if (resultCode == 273 && data != null) {
            val uniqueId = data.getStringExtra("group_chat_group_id")
            uniqueId?.let { groupId ->
                val users = data.getSerializableExtra("group_chat_members") as ArrayList<ContactUser>
                // Ids are recorded before the session list grows. The view then receives every
                // addition so far, and the stored member list gets only the new ones.
                fillUserIds(users)
                addGroupMembers.addAll(users)

                binding.groupManagerView.groupMemberChange(groupId, addGroupMembers)
                contactUser.groupMemberList?.addAll(users)
                LogUtil.d(TAG, "onActivityResult() called ${contactUser.groupMemberList?.size} result: ${addGroupMembers.size}")
                Global.globalUserProfileChanged.value = Pair(contactUser, Global.Companion.UserProfileType.GROUP_MEMBER_CHANGE)
            }
        }
    }

    /**
     * GROUP_MEMBER payloads are cast as (joined?, (groupId, users)). They are acted on only when
     * this contact is a group chat with that id: true looks the users up, and false removes them.
     */
    private fun groupMemberChange(data: Global.GlobalUser<*>?) {
        if (data != null) {
            when (data.userStatus) {
                Global.GlobalUser.UserStatus.GROUP_MEMBER -> {
                    data.groupMember.let {
                        it ?: return
                        val pair = it as Pair<Boolean, Pair<String, List<ContactUser>>>
                        if (contactUser.isGroupChat() && contactUser.uniqueId(contactUser.isGroupChat()) == pair.second.first) {
                            if (pair.first) {
                                viewModel.findUsers(userIds, pair.second.second)
                            } else {
                                exitGroup(pair.second.second)
                            }
                        }
                    }
                }
                Global.GlobalUser.UserStatus.DEL_USERS -> {
                    var users = data.users
                    if (users.isNullOrEmpty()) {
                        return
                    }
                    // Only the first id in the list is compared with this group's id; if it
                    // matches, the screen closes.
                    if (contactUser.uniqueId(contactUser.isGroupChat()) == users[0]) {
                        finish()
                    }
                }
                else -> {

                }
            }
        }
    }

    // 退群处理
    private fun exitGroup(users: List<ContactUser>) {
        // With no member list, leaving users cause no view or speech-card update.
        if (contactUser.groupMemberList == null) {
            return
        }
        // Each leaving user removes the first member with the same uniqueId and that id from
        // userIds. The break stops there, so [A, B, A] minus A leaves [B, A]. scanChildId entries
        // stay in userIds.
        for (user in users) {
            contactUser.groupMemberList?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val temp = iterator.next()
                    if (user.uniqueId() == temp.uniqueId()) {
                        iterator.remove()
                        userIds.remove(user.uniqueId())
                        break
                    }
                }
            }
        }
        handleGroupMemberList(users)
    }

    // 处理群成员列表的变化
    private fun handleGroupMemberList(users: List<ContactUser>) {
        LogUtil.d(TAG, "handleGroupMemberList() called with: users = $users")
        // Leaving users are passed with false, unlike the two-argument call used for additions.
        binding.groupManagerView.groupMemberChange(contactUser.uniqueId(contactUser.isGroupChat()), users, false)
        // The non-null assertion holds because the only caller, exitGroup, returns early when the
        // list is null.
        viewModel.updateSpeechCardGroupMember(contactUser.uniqueId(true), contactUser.groupMemberList!!)

        Global.globalUserProfileChanged.value = Pair(contactUser, Global.Companion.UserProfileType.GROUP_MEMBER_CHANGE)
    }

    /**
     * Follows the same steps as the 273 result branch, then pushes the full member list to the
     * speech card.
     */
    private fun groupMemberEnter(members: List<ContactUser>) {
        fillUserIds(members)
        addGroupMembers.addAll(members)
        binding.groupManagerView.groupMemberChange(contactUser.uniqueId(contactUser.isGroupChat()), addGroupMembers)
        contactUser.groupMemberList?.addAll(members)
        contactUser.groupMemberList?.let {
            viewModel.updateSpeechCardGroupMember(contactUser.uniqueId(true), it)
        }
        Global.globalUserProfileChanged.value = Pair(contactUser, Global.Companion.UserProfileType.GROUP_MEMBER_CHANGE)
    }

    // 填充userId数据
    private fun fillUserIds(users: List<ContactUser>) {
        // A new id is added. If the id is already present, the user's non-empty scanChildId is
        // added instead, when absent. For example, u1 already stored with scanChildId c1 adds c1,
        // and a third arrival of u1 adds nothing. An empty list only logs.
        if (users.isNotEmpty()) {
            for (user in users) {
                val userId = user.uniqueId()
                LogUtil.d(TAG, "fillUserIds() add member ${userId}, ${user.target()}")
                if (userIds.contains(userId)) {
                    if (!user.scanChildId.isNullOrEmpty() && !userIds.contains(user.scanChildId)) {
                        userIds.add(user.scanChildId!!)
                    }
                } else {
                    userIds.add(userId)
                }
            }
        }
        LogUtil.i(TAG, "fillUserIds() add member ${userIds}")
    }

    private fun exit() {
       // With no additions, no result is set and the caller gets the default result.
       if (addGroupMembers.isNotEmpty()) {
           val intent = Intent()
           intent.putExtra("group_chat_members", addGroupMembers)
           // result code carrying the newly added members
           setResult(273, intent)
       }
        finish()
    }
}
