package com.bradetro.horn.speech

import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global.Companion.UserProfileType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The cards of the speech list, shared by every list that shows them (the home list and the float
 * horn's list). Pinned cards come first, then the most recent. A list's adapter registers with
 * [attach], reads the cards through [providerData], and is told of every change on the main
 * thread.
 */
object SpeechListProvider {

    private var data: MutableList<ContactUser> = CopyOnWriteArrayList()
    private val adapters = CopyOnWriteArraySet<RecyclerView.Adapter<*>>()

    fun attach(adapter: RecyclerView.Adapter<*>) {
        adapters.add(adapter)
    }

    fun detach(adapter: RecyclerView.Adapter<*>) {
        adapters.remove(adapter)
    }

    fun providerData(): MutableList<ContactUser> = data

    /** Installs [list]'s cards and redraws the lists; the io executor and the main thread both use them. */
    @Synchronized
    fun providerData(list: MutableList<ContactUser>) {
        data = CopyOnWriteArrayList(list)
        notify { it.notifyDataSetChanged() }
    }

    fun findContactUserPos(user: ContactUser): Int = ViewUtils.findIndex(user.uniqueId(user.isGroupChat()), data)

    fun findContactUserById(id: String, isGroup: Boolean): ContactUser? =
        data.firstOrNull { it.isGroupChat() == isGroup && it.uniqueId(isGroup) == id }

    fun findContactUserByPos(pos: Int): ContactUser? = data.getOrNull(pos)

    /** The first card one can talk to; the "add WeChat friend" placeholder (type 5) is none. */
    fun obtainFirstContactUser(): ContactUser? = data.firstOrNull { it.type != 5 }

    /**
     * Puts a card at the top (below the pinned ones unless it is pinned itself) and gives its
     * position. A card already listed keeps its place.
     */
    @Synchronized
    fun addNewContactUser(user: ContactUser, notify: Boolean = true): Int {
        val exist = findContactUserPos(user)
        if (exist != -1) return exist
        val pos = topPos(user)
        data.add(pos, user)
        if (notify) notify { it.notifyItemInserted(pos) }
        return pos
    }

    /** Moves the card at [pos] to the top as the most recent one and gives its new position. */
    @Synchronized
    fun updateContactUserPos(user: ContactUser, pos: Int): Int {
        val card = data.getOrNull(pos) ?: return pos
        card.msgTime = System.currentTimeMillis()
        data.removeAt(pos)
        val newPos = topPos(card)
        data.add(newPos, card)
        notify {
            if (newPos != pos) it.notifyItemMoved(pos, newPos)
            it.notifyItemChanged(newPos)
        }
        return newPos
    }

    @Synchronized
    fun sortContactUser() {
        data.sortWith(compareByDescending<ContactUser> { it.isTop }.thenByDescending { it.msgTime })
        notify { it.notifyDataSetChanged() }
    }

    @Synchronized
    fun notifyItemChanged(user: ContactUser, pos: Int) {
        if (pos !in data.indices) return
        data[pos] = user
        notify { it.notifyItemChanged(pos) }
    }

    /** Copies the changed part of the profile onto the listed card; exit and delete drop it. */
    @Synchronized
    fun updateContactUserProfile(pair: Pair<ContactUser, UserProfileType>) {
        val user = pair.first
        val pos = findContactUserPos(user)
        if (pos == -1) return
        val card = data[pos]
        when (pair.second) {
            UserProfileType.REMARK -> card.remark(if (user.isGroupChat()) user.groupName else user.userInfo?.remark)
            UserProfileType.MUTE -> card.isMuted = user.isMuted
            UserProfileType.USER_PROFILE -> card.userInfo = user.userInfo
            UserProfileType.GROUP_MEMBER_CHANGE -> card.groupMemberList = user.groupMemberList
            UserProfileType.GROUP_PUBLIC_MSG -> card.groupPublicMsg = user.groupPublicMsg
            UserProfileType.EXIT_GROUP, UserProfileType.DEL_CONTACT_USER -> {
                data.removeAt(pos)
                notify { it.notifyItemRemoved(pos) }
                return
            }
        }
        notify { it.notifyItemChanged(pos) }
    }

    /** Redraws every card, so the unread dots follow the unread messages. */
    fun refreshUnRead() {
        notify { it.notifyItemRangeChanged(0, data.size) }
    }

    private fun topPos(user: ContactUser): Int {
        if (user.isTop) return 0
        val firstUnpinned = data.indexOfFirst { !it.isTop }
        return if (firstUnpinned == -1) data.size else firstUnpinned
    }

    private fun notify(action: (RecyclerView.Adapter<*>) -> Unit) {
        TaskExecutor.uiNonPost { adapters.forEach(action) }
    }
}
