/*
 * Renders one group's members and settings and turns each press into a ClickType for the caller's
 * listener. initView wires the fixed rows, each of which reads group only when pressed.
 * groupMembers then supplies the group, its members and the listener, and refreshes everything.
 * Until groupMembers runs, group is null, so the grid has no rows and every press is ignored.
 * groupMemberChange edits the members of the shown group, and mute updates Global.mutedUsers and
 * its stored copy.
 */
package com.bradetro.horn.contact.group

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.databinding.ChatListGroupManagerLayoutBinding
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global

/**
 * The body of the group manager: the members (and an "add" entry), the group name, its QR code,
 * my name in the group, and exit. A long press on a member asks to remove it. Each press is handed to the listener as a
 * [GroupManagerDialog.ClickType].
 */
class GroupManagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ChatListGroupManagerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val members = mutableListOf<ContactUser>()
    private var group: ContactUser? = null
    private var listener: ((GroupManagerDialog.ClickType) -> Unit)? = null

    /**
     * The grid holds the members plus one trailing add entry: three members give four items, and
     * position 3 is the add entry.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            // setPadding takes pixels, so this is 16 px on each side whatever the screen density.
            row.setPadding(16, 16, 16, 16)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            val user = group ?: return
            if (position == members.size) {
                row.setText(R.string.contact_group_chat_add_member)
                row.setOnClickListener { listener?.invoke(GroupManagerDialog.ClickType.GroupManagerAddMember(user)) }
                // Rows are recycled, so a row that once showed a member would otherwise keep its
                // remove-on-long-press listener.
                row.setOnLongClickListener(null)
            } else {
                val member = members[position]
                row.text = member.target()
                row.setOnClickListener { listener?.invoke(GroupManagerDialog.ClickType.GroupManagerMemberClick(member)) }
                // Returning true consumes the long press, so the plain click doesn't also fire.
                row.setOnLongClickListener { listener?.invoke(GroupManagerDialog.ClickType.GroupManagerDelMember(member)); true }
            }
        }

        override fun getItemCount() = if (group == null) 0 else members.size + 1
    }

    fun initView(activity: Activity, owner: LifecycleOwner) {
        binding.lifecycleOwner = owner
        binding.selfId = Global.selfUser().uniqueId()
        binding.groupManagerListView.adapter = adapter
        // Each listener reads group when pressed, so these can be set before groupMembers supplies
        // a group.
        fun click(type: (ContactUser) -> GroupManagerDialog.ClickType) = OnClickListener {
            group?.let { listener?.invoke(type(it)) }
        }
        binding.groupChatGroupNameRoot.setOnClickListener(click { GroupManagerDialog.ClickType.GroupManagerModifyGroupName(it) })
        binding.groupChatQrRoot.setOnClickListener(click { GroupManagerDialog.ClickType.GroupManagerGroupQR(it) })
        binding.groupManagerMineNameRoot.setOnClickListener(click { GroupManagerDialog.ClickType.GroupManagerModifyMineNameOfGroup(it) })
        binding.groupChatDelExit.setOnClickListener(click { GroupManagerDialog.ClickType.GroupManagerExitAndDel(it) })
        // Toggles from isMuted, which groupMembers re-read from Global.mutedUsers.
        binding.groupManagerMuteRoot.setOnClickListener { group?.let { mute(it, !it.isMuted) } }
    }

    /** Landscape (2) lays the members out in more columns than portrait. */
    fun reloadContentView(orientation: Int, screenWidth: Int) {
        // A new GridLayoutManager replaces the old one on each call.
        binding.groupManagerListView.layoutManager = GridLayoutManager(context, if (orientation == 2) 6 else 4)
    }

    fun groupMembers(user: ContactUser, list: List<ContactUser>, listener: (GroupManagerDialog.ClickType) -> Unit) {
        group = user
        this.listener = listener
        members.clear()
        members.addAll(list)
        binding.user = user
        setGroupName(user.target())
        // When isGroupOwner is true for my id the button shows the destroy label; otherwise it
        // shows exit.
        binding.groupChatDelExit.setText(if (user.isGroupOwner(Global.selfUser().uniqueId())) R.string.contact_more_destroy_group else R.string.contact_more_exit_group)
        // isMuted is re-read from the shared muted set on each call, so a change made on another
        // screen shows on the switch.
        user.isMuted = Global.mutedUsers.contains(user.uniqueId(true))
        binding.groupManagerMute.switchSelect(user.isMuted)
        adapter.notifyDataSetChanged()
    }

    /** Mutes or unmutes the group's messages, kept under muted_users_ids, and tells the cards and the chat. */
    private fun mute(user: ContactUser, on: Boolean) {
        if (on) {
            Global.mutedUsers.add(user.uniqueId(true))
            user.isMuted = true
            // The whole muted set is written under MUTED_USERS_IDS as a HashSet copy.
            AppKV.global().put(Constant.MUTED_USERS_IDS, HashSet(Global.mutedUsers))
        } else {
            // Unmuting is handed entirely to ViewUtils.removeMuteUser.
            ViewUtils.removeMuteUser(user)
        }
        binding.groupManagerMute.switchSelect(on)
        // Set after the switch changes, so screens observing globalUserProfileChanged can follow
        // the mute.
        Global.globalUserProfileChanged.value = Pair(user, Global.Companion.UserProfileType.MUTE)
    }

    fun setGroupName(name: String) {
        binding.groupChatName.text = name
    }

    /** Shows [users] joining (each once) or, with [add] false, leaving the group [groupId]. */
    fun groupMemberChange(groupId: String, users: List<ContactUser>, add: Boolean = true) {
        // Changes for any other group are ignored.
        if (group?.uniqueId(true) != groupId) return
        val ids = users.map { it.uniqueId() }
        if (add) {
            // Ids already shown are skipped: with members A, B and users B, C, only C is added.
            val shown = members.map { it.uniqueId() }.toSet()
            members.addAll(users.filter { it.uniqueId() !in shown })
        } else {
            // Removal matches by unique id, not by object.
            members.removeAll { it.uniqueId() in ids }
        }
        adapter.notifyDataSetChanged()
    }
}
