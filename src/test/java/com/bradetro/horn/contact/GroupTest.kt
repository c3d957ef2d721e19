/*
 * Drives the group features against the shared test server. The tests cover adding by search,
 * building a group through the member picker, the owner answering join requests inside the group
 * chat, and the group manager as seen by an owner and by a plain member. Users, friendships and
 * other users' actions are made over HTTP with TestServer.call, and each result is checked on
 * screen and again on the server. Activities the app starts are rebuilt from the intents
 * Robolectric records. Results of pages opened for a result are handed back with receiveResult,
 * since nothing delivers them otherwise.
 */
package com.bradetro.horn.contact

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.view.global.Global
import org.robolectric.android.controller.ActivityController
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.Tap
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.contact.friends.AddFriendsActivity
import com.bradetro.horn.contact.group.GroupChatActivity
import com.bradetro.horn.contact.group.GroupChatMemberActivity
import com.bradetro.horn.contact.friends.RemarkUserActivity
import com.bradetro.horn.contact.group.GroupManagerDialog
import com.bradetro.horn.contact.group.GroupQRDialog
import com.bradetro.horn.databinding.AddFriendItemLayoutBinding
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.contact.ContactListView
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.speech.Car
import com.bradetro.horn.speech.Car.Companion.texts
import com.bradetro.horn.speech.chatlist.SpeechChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GroupTest {

    /**
     * The Robolectric application, used here for strings, recorded starts and the main looper.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Searches only the rows attached to the list, not every adapter item; first throws when no
     * row holds the name.
     */
    private fun rowsOf(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }

    /** Searches [keyword] on the add page (for a group with [group]) and presses the row's add button, which asks to add or join. */
    private fun addBySearch(keyword: String, group: Boolean) {
        // The add_friend_group extra picks the mode, and the button text checked below confirms
        // which mode the page took.
        val page = Robolectric.buildActivity(AddFriendsActivity::class.java,
            android.content.Intent(app, AddFriendsActivity::class.java).putExtra("add_friend_group", group)).setup()
        page.get().findViewById<EditText>(R.id.add_friend_keyword).setText(keyword)
        Tap.click(page.get().findViewById(R.id.add_friend_search))
        val list = page.get().findViewById<RecyclerView>(R.id.friends_list)
        // Exactly one search result is expected for the keyword.
        runUntil { list.childCount == 1 }
        val row = DataBindingUtil.getBinding<AddFriendItemLayoutBinding>(list.getChildAt(0))!!
        val add = row.friendOfAdd
        assertEquals(app.getString(if (group) R.string.apply_join_group else R.string.add_friend_request), add.text.toString())
        Tap.apart(row.friendOfName, add) // the found name is read beside the button
        Tap.click(add)
        // Idling runs the work the click posted before the page is destroyed.
        shadowOf(app.mainLooper).idle()
        page.pause().stop().destroy()
    }

    @Test
    fun addBySearchAndCreateAGroupWithThePicker() {
        val car = Car("group1-a")
        val b = newUser("group1-b")
        val c = newUser("group1-c")
        val e = newUser("group1-e")
        car.befriend(b)
        car.befriend(c)
        val search = Robolectric.buildActivity(AddFriendsActivity::class.java).setup()
        // A keyword that matches nobody must show the none view, reachable and with its text.
        search.get().findViewById<EditText>(R.id.add_friend_keyword).setText("nobody-group1")
        Tap.click(search.get().findViewById(R.id.add_friend_search))
        val none = search.get().findViewById<TextView>(R.id.include_friend_none)
        runUntil { none.isShown }
        Tap.reach(none)
        assertEquals(app.getString(R.string.add_friend_none), none.text.toString())
        search.pause().stop().destroy()
        addBySearch(e.first, false)
        // Polls e's friend applications on the server until car's request shows up.
        runUntil { call("im/friend/applications", e.second).toString().contains(car.id) }
        // This is e's own group, with b in it. Its id is kept so the checks below can show that
        // car's pending request to join did not make car a member.
        val other = call("group/create", e.second, form("user_ids", b.first, "group_name", "Road club")).get("group_id").asString
        addBySearch("Road club", true)
        runUntil { call("im/group/applications", e.second).toString().contains(car.id) }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Opens the member picker as the home screen does; the picker page is built on the next
        // line from the recorded intent.
        home.get().chooseSpeechMembers("New group", false)
        val picker = Robolectric.buildActivity(GroupChatMemberActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val friends = picker.get().findViewById<View>(R.id.group_member_list).findViewById<RecyclerView>(R.id.contact_member_list)
        // Only b and c are car's friends, because e has not agreed yet, so the picker lists two
        // rows.
        runUntil { friends.childCount == 2 }
        Tap.click(rowsOf(friends, "车友${b.first}"))
        Tap.click(rowsOf(friends, "车友${c.first}"))
        Tap.click(picker.get().findViewById<View>(R.id.group_member_confirm))
        runUntil { picker.get().isFinishing }
        // The picker answers RESULT_GROUP_CHAT and puts the new group's id under
        // group_chat_group_id.
        assertEquals(GroupChatMemberActivity.RESULT_GROUP_CHAT, shadowOf(picker.get()).resultCode)
        val id = shadowOf(picker.get()).resultIntent.getStringExtra("group_chat_group_id")!!
        val groups = call("group/list", car.sig).getAsJsonArray("group_list")
        assertEquals(1, groups.size())
        // Car is in exactly one group, the new one, and not in e's group.
        assertTrue(groups.toString().contains(id) && !groups.toString().contains(other))

        val list = Robolectric.buildActivity(GroupChatActivity::class.java).setup()
        val cards = list.get().findViewById<View>(R.id.group_chat_list).findViewById<RecyclerView>(R.id.contact_member_list)
        // The group's name is read back from the server rather than taken from the text passed to
        // the picker.
        val name = groups[0].asJsonObject.get("group_name").asString
        runUntil { cards.childCount == 1 && name in texts(cards) }
        // the card's more button opens the group's chat, its id line showing the group's number
        Tap.click(cards.getChildAt(0).findViewById(R.id.contact_item_more))
        val chat = Robolectric.buildActivity(SpeechChatActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The chat shows group_fake_id, not group_id, through the speech_chat_list_group_id
        // string.
        val number = groups[0].asJsonObject.get("group_fake_id").asString
        runUntil { app.getString(R.string.speech_chat_list_group_id, number) in texts(chat.get()) }
        chat.pause().stop().destroy()
        list.pause().stop().destroy()
        picker.pause().stop().destroy()
        home.pause().stop().destroy()
    }

    @Test
    fun theOwnerAnswersRequestsToJoinInTheGroupChat() {
        val car = Car("group3-a")
        // Three users made at once, each an (id, sig) pair.
        val (b, c, d) = listOf("b", "c", "d").map { newUser("group3-$it") }
        car.befriend(b)
        val json = call("group/create", car.sig, form("user_ids", b.first, "group_name", "Join"))
        val gid = json.get("group_id").asString
        // c asks to join before any page opens, so the request is already waiting when the chat
        // loads.
        call("im/group/join", c.second, form("group_id", gid))
        // opened from the group's card on the home page, which also keeps the group fresh
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val cards = home.get().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { cards.childCount > 0 && "Join" in texts(cards) }
        Tap.click(cards.getChildAt(0).findViewById(R.id.speech_item_header))
        val chat = Robolectric.buildActivity(SpeechChatActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val apply = chat.get().findViewById<View>(R.id.speech_group_apply)
        // shown once the page has loaded
        runUntil { apply.isShown && "车友${c.first}" in texts(apply) && app.getString(R.string.speech_add_group_request) in texts(apply) }
        // the card lies below the title, in the list's column beside the panel
        Tap.apart(chat.get().findViewById(R.id.title_bar), apply)
        Tap.apart(chat.get().findViewById(R.id.chat_list_record_panel), apply)
        val agree = apply.findViewById<TextView>(R.id.apply_in_group_user_agree)
        val refuse = apply.findViewById<TextView>(R.id.apply_in_group_user_refuse)
        assertEquals(app.getString(R.string.contact_new_friend_agree), agree.text.toString())
        assertEquals(app.getString(R.string.contact_new_friend_refuse), refuse.text.toString())
        Tap.click(agree)
        runUntil { !apply.isShown }
        // Agreeing makes c a member on the server.
        assertTrue(call("group/list", c.second).toString().contains(gid))
        // the new member's line names the member, and the title counts the member once
        val list = chat.get().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        runUntil { app.getString(R.string.speech_group_member_enter, "车友${c.first}") in texts(list) }
        // The title counts three members: car, b and c.
        assertEquals("Join(3)", chat.get().findViewById<TextView>(R.id.titleBarTitle).text.toString())
        // a request made while the page is open
        call("im/group/join", d.second, form("group_id", gid))
        runUntil { apply.isShown && "车友${d.first}" in texts(apply) }
        Tap.click(refuse)
        runUntil { !apply.isShown }
        // d must not be in the group, and car's applications must hold no entry still at
        // handleStatus 0, matched on the JSON text.
        assertFalse(call("group/list", d.second).toString().contains(gid) || call("im/group/applications", car.sig).toString().contains("\"handleStatus\":0"))
        chat.pause().stop().destroy()
        home.pause().stop().destroy()
    }

    /** The group manager of the car's only group, opened from the group [list] as the chat page opens it. */
    private fun manager(list: ActivityController<GroupChatActivity>): ActivityController<GroupManagerDialog> {
        val groups = list.get().findViewById<ContactListView>(R.id.group_chat_list).adapter
        // Waits until the adapter's originData holds the single group.
        runUntil { groups.originData.size == 1 }
        // enterGroupManager is the call the chat page makes. The list is paused because the
        // manager covers it, and the manager is built from the intent this start recorded.
        ViewUtils.enterGroupManager(list.get(), groups.originData[0])
        list.pause()
        return Robolectric.buildActivity(GroupManagerDialog::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun confirm() {
        // Presses the right button of the latest dialog, which in these tests is the confirming
        // one.
        Tap.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_right_btn))
    }

    @Test
    fun theManagerOfMyGroupAndOfAGroupIAmIn() {
        val car = Car("group2-a")
        val (b, c, d, e) = listOf("b", "c", "d", "e").map { newUser("group2-$it") }
        listOf(b, c, d).forEach { car.befriend(it) }
        // Several members go into one comma-separated user_ids value.
        val gid = call("group/create", car.sig, form("user_ids", "${b.first},${c.first}", "group_name", "Mine")).get("group_id").asString
        val list = Robolectric.buildActivity(GroupChatActivity::class.java).setup()
        val owner = manager(list)
        val page = owner.get()
        val members = page.findViewById<RecyclerView>(R.id.group_manager_list_view)
        runUntil { "车友${c.first}" in texts(members) }

        Tap.click(page.findViewById<View>(R.id.group_chat_group_name_root))
        val rename = Robolectric.buildActivity(RemarkUserActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        rename.get().findViewById<EditText>(R.id.speech_remark_input).setText("Team")
        Tap.click(rename.get().findViewById<View>(R.id.speech_remark_save))
        runUntil { rename.get().isFinishing }
        // Nothing returns the rename page's result by itself, so it is fed to the manager with the
        // intent of its request and result code 0.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, 0, shadowOf(rename.get()).resultIntent)
        assertTrue("Team" in texts(page))
        // The quotes make this match the exact JSON string "Team".
        assertTrue(call("group/list", car.sig).toString().contains("\"Team\""))
        list.resume() // the group list, shown again, follows the new name
        runUntil { "Team" in texts(list.get()) && "Mine" !in texts(list.get()) }
        list.pause()

        Tap.click(page.findViewById<View>(R.id.group_chat_qr_root))
        val qr = ShadowDialog.getLatestDialog() as GroupQRDialog
        val image = qr.findViewById<ImageView>(R.id.group_qr)!!
        // The QR image loads asynchronously; once its bitmap is set, the loading view must be
        // hidden.
        runUntil { (image.drawable as? BitmapDrawable)?.bitmap != null }
        Tap.reach(image)
        assertFalse(qr.findViewById<View>(R.id.profile_info_qr_code_loading)!!.isShown)
        qr.dismiss()

        // muting the group: kept under muted_users_ids, read back by Global.isNeedMuted's set
        Tap.click(page.findViewById<View>(R.id.group_manager_mute_root))
        assertTrue(page.findViewById<View>(R.id.group_manager_mute).isSelected)
        // Muting adds the id both to Global.mutedUsers and to the set stored under
        // MUTED_USERS_IDS, and the profile change is published as MUTE.
        assertTrue(gid in Global.mutedUsers && gid in AppKV.global().getStringSet(Constant.MUTED_USERS_IDS)!!)
        assertEquals(Global.Companion.UserProfileType.MUTE, Global.globalUserProfileChanged.value!!.second)
        Tap.click(page.findViewById<View>(R.id.group_manager_mute_root))
        // A second click unmutes and removes the id from both sets.
        assertFalse(gid in Global.mutedUsers || gid in AppKV.global().getStringSet(Constant.MUTED_USERS_IDS)!!)

        // The grid's last cell opens the member picker, which is the activity built next.
        Tap.click(members.getChildAt(members.adapter!!.itemCount - 1))
        val picker = Robolectric.buildActivity(GroupChatMemberActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val friends = picker.get().findViewById<View>(R.id.group_member_list).findViewById<RecyclerView>(R.id.contact_member_list)
        // Of car's friends b, c and d, only d is not yet a member, so the picker offers one row.
        runUntil { friends.adapter!!.itemCount == 1 && friends.childCount == 1 }
        Tap.click(friends.getChildAt(0))
        Tap.click(picker.get().findViewById<View>(R.id.group_member_confirm))
        runUntil { picker.get().isFinishing }
        // The picker's result is fed back under RESULT_ADD_MEMBER, after which d must appear on
        // screen and be a member on the server.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, GroupChatMemberActivity.RESULT_ADD_MEMBER, shadowOf(picker.get()).resultIntent)
        runUntil { "车友${d.first}" in texts(members) }
        assertTrue(call("group/list", d.second).toString().contains(gid))

        // A long press on c's row removes c, and c's own group list is then empty.
        Tap.longClick(rowsOf(members, "车友${c.first}"))
        runUntil { "车友${c.first}" !in texts(members) }
        assertEquals(0, call("group/list", c.second).getAsJsonArray("group_list").size())

        // b leaves through the server, and the open manager must follow without any tap.
        call("group/exit", b.second, form("group_id", gid))
        runUntil { "车友${b.first}" !in texts(members) }

        val destroy = page.findViewById<TextView>(R.id.group_chat_del_exit)
        // For the owner, the bottom button reads as destroying the group.
        assertEquals(app.getString(R.string.contact_more_destroy_group), destroy.text.toString())
        Tap.click(destroy)
        confirm()
        runUntil { page.isFinishing }
        // Destroying the group removes it for the remaining member d too.
        assertEquals(0, call("group/list", d.second).getAsJsonArray("group_list").size())
        owner.pause().stop().destroy()

        // e now makes a group with car as a plain member, so the manager shows a member's view.
        val other = call("group/create", e.second, form("user_ids", car.id, "group_name", "Theirs")).get("group_id").asString
        list.resume()
        // The resumed list must show Theirs and no longer show the destroyed Team.
        runUntil { "Theirs" in texts(list.get()) && "Team" !in texts(list.get()) }
        val member = manager(list)
        val exit = member.get().findViewById<TextView>(R.id.group_chat_del_exit)
        // For a member, the same button reads as leaving the group.
        assertEquals(app.getString(R.string.contact_more_exit_group), exit.text.toString())
        Tap.click(exit)
        confirm()
        runUntil { member.get().isFinishing }
        list.resume()
        runUntil { "Theirs" !in texts(list.get()) }
        list.pause().stop().destroy()
        // Car is in no group, while e still owns the group it made.
        assertEquals(0, call("group/list", car.sig).getAsJsonArray("group_list").size())
        assertEquals(other, call("group/list", e.second).getAsJsonArray("group_list")[0].asJsonObject.get("group_id").asString)
        member.pause().stop().destroy()
        // The picker and the rename page have already finished, so they are only destroyed.
        picker.destroy()
        rename.destroy()
    }
}
