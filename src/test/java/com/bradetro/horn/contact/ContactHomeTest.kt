/*
 * Drives the contacts tab of the home screen against the shared test server. The first test loads
 * friends made over HTTP and checks the shortcut cards and the assistant chat's rows. It then lets
 * a friend request arrive, agrees to it, and uses the A–Z index bar to bring a remarked contact
 * into view. The second test remarks one friend and deletes another through a card's popup menu,
 * then refuses a waiting request, checking each outcome on screen and on the server. Activities
 * the app starts are rebuilt from the intents Robolectric records, and each wait goes through
 * runUntil because server calls finish asynchronously.
 */
package com.bradetro.horn.contact

import com.bradetro.horn.Tap
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.contact.friends.NewFriendActivity
import com.bradetro.horn.contact.home.ContactHomeFragment
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.profile.ProfileKit
import com.bradetro.horn.speech.Car
import com.bradetro.horn.speech.Car.Companion.texts
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.contact.friends.RemarkUserActivity
import com.bradetro.horn.databinding.PopWindowLayoutBinding
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactHomeTest {

    @Test
    fun contactsFromTheServerAndANewFriendAgreed() {
        // Each test uses its own device ids, so its users never meet those of other tests on the
        // one server the JVM shares.
        val car = Car("contact1-a")
        val b = newUser("contact1-b")
        val d = newUser("contact1-d")
        car.befriend(b)
        // Twelve more friends make the list long enough that the last one, remarked Zoe, starts
        // out of sight; z is that last (id, sig) pair.
        val z = (1..12).map { newUser("contact1-z$it") }.onEach { car.befriend(it) }.last()
        call("friend/remark", car.sig, form("uid", z.first, "remark", "Zoe"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        ProfileKit.click(home.get().window.decorView, RuntimeEnvironment.getApplication().getString(R.string.shell_tab_contact))
        val fragment = home.get().fragmentList[HomeTabEntry.CONTACT.ordinal] as ContactHomeFragment
        // A user without a remark is expected to appear as the 车友 prefix followed by its id.
        runUntil { "车友${b.first}" in texts(fragment.requireView()) }
        // the shortcut cards show their words; a request arriving now lights the new friends' dot
        fragment.binding.run { listOf(contactBaseNewFriend, contactBaseGroupChat, contactBaseAssistant) }.map { it.contactHomeBaseTxt }
            .forEach { txt -> Tap.reach(txt); assertTrue("${txt.text} cut off by its card", Rect().let { txt.getGlobalVisibleRect(it) && it.height() == txt.height }) }
        // 助手 opens its chat: each row's words lie beside its picture
        Tap.click(fragment.binding.contactBaseAssistant.root)
        // Robolectric only records the start, so the assistant's chat page is built from the
        // intent the click left behind.
        val assistant = Robolectric.buildActivity(com.bradetro.horn.speech.chatlist.SpeechChatActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val rows = assistant.get().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        runUntil { rows.childCount == 3 }
        assertEquals(View.INVISIBLE, assistant.get().findViewById<View>(R.id.chat_list_more).visibility) // no more menu
        (0 until 3).map { DataBindingUtil.getBinding<com.bradetro.horn.databinding.SpeechChatListAssistantItemBinding>(rows.getChildAt(it))!! }
            .forEach { Tap.apart(it.speechChatListAssistantHolder, it.speechChatListAssistantTitle); Tap.apart(it.speechChatListAssistantHolder, it.speechChatListAssistantSubtitle) }
        assistant.pause().stop().destroy()
        // d asks car for friendship, signed as d; the dot on the new-friends card must light while
        // home stays open.
        call("friend/add", d.second, form("uid", car.id))
        val dot = fragment.binding.contactBaseNewFriend.contactRedDot
        runUntil { dot.isShown }
        Tap.reach(dot)
        Tap.click(fragment.binding.contactBaseNewFriend.root)
        // nextStartedActivity hands out each recorded start once, so this is the intent from the
        // card click.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val requests = Robolectric.buildActivity(NewFriendActivity::class.java, started).setup()
        val list = requests.get().findViewById<RecyclerView>(R.id.contact_new_friend_recycler_view)
        runUntil { list.childCount == 1 && "车友${d.first}" in texts(list) }
        val agree = list.getChildAt(0).findViewById<TextView>(R.id.new_friend_agree)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.contact_new_friend_agree), agree.text.toString())
        Tap.click(agree)
        runUntil { list.adapter!!.itemCount == 0 }
        // On the server, agreeing made car d's first friend.
        assertEquals(car.id, call("friend/list", d.second).getAsJsonArray("friends_list")[0].asJsonObject.get("v2x_id").asString)
        runUntil { "车友${d.first}" in texts(fragment.requireView()) }
        // the A–Z bar: touching its Z brings the contact remarked Zoe into the list's sight
        val cards = fragment.requireView().findViewById<RecyclerView>(R.id.contact_member_list)
        val bar = fragment.requireView().findViewById<View>(R.id.contact_indexBar)
        // A card counts as shown only when its visible rectangle is as wide as the card itself, so
        // a card that sticks out of the list does not count.
        fun zoeShown() = (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { "Zoe" in texts(it) }
            ?.let { card -> Rect().let { card.getGlobalVisibleRect(it) && it.width() == card.width } } == true
        shadowOf(home.get().mainLooper).idleFor(java.time.Duration.ofMillis(200)) // the cards take their grid 100 ms after the layout
        assertFalse(zoeShown())
        var atZ = -1f // just inside the Z the bar draws
        // The bar is drawn onto a throwaway canvas that only records where it writes Z, so the
        // touch follows the bar's own layout. If no Z is drawn, atZ stays -1 and the touch lands
        // left of the bar.
        bar.draw(object : Canvas(Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { if (text == "Z") atZ = x + 1 }
        })
        // Only x is given; y is the bar's middle, which is Tap.touch's default.
        Tap.touch(bar, MotionEvent.ACTION_DOWN, atZ)
        Tap.touch(bar, MotionEvent.ACTION_UP, atZ)
        runUntil { zoeShown() }
        requests.pause().stop().destroy()
        home.pause().stop().destroy()
    }

    @Test
    fun remarkDeleteAndANewFriendRefused() {
        val car = Car("contact2-a")
        val b = newUser("contact2-b")
        val c = newUser("contact2-c")
        val d = newUser("contact2-d")
        car.befriend(b)
        car.befriend(c)
        // The request is sent before home opens, so it is already waiting when the new-friends
        // page loads.
        call("friend/add", d.second, form("uid", car.id))
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        ProfileKit.click(home.get().window.decorView, RuntimeEnvironment.getApplication().getString(R.string.shell_tab_contact))
        val fragment = home.get().fragmentList[HomeTabEntry.CONTACT.ordinal] as ContactHomeFragment
        val cards = fragment.requireView().findViewById<RecyclerView>(R.id.contact_member_list)
        runUntil { "车友${c.first}" in texts(cards) }
        // Opens the more popup of the visible card whose texts contain name and clicks the popup
        // row at index row; this test uses row 0 to remark and row 1 to delete.
        fun more(name: String, row: Int) {
            Tap.reach(cards) // settled first: cards redrawn (for d's request) trade places
            // Only cards on screen are searched; first throws if no card holds the name.
            val card = (0 until cards.childCount).map { cards.getChildAt(it) }.first { name in texts(it) }
            Tap.click(card.findViewById<View>(R.id.contact_item_more))
            val rows = DataBindingUtil.getBinding<PopWindowLayoutBinding>(shadowOf(app).latestPopupWindow.contentView)!!.popRecyclerView
            // Idling lets the popup's list lay out its rows before one is clicked.
            shadowOf(app.mainLooper).idle()
            Tap.click(rows.getChildAt(row))
        }

        more("车友${b.first}", 0)
        val remark = Robolectric.buildActivity(RemarkUserActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        remark.get().findViewById<EditText>(R.id.speech_remark_input).setText("Bob")
        Tap.click(remark.get().findViewById<View>(R.id.speech_remark_save))
        runUntil { remark.get().isFinishing }
        assertEquals(0, shadowOf(remark.get()).resultCode)
        // The result carries the edited ContactUser, whose target() now gives the remark.
        assertEquals("Bob", (shadowOf(remark.get()).resultIntent.getSerializableExtra("modify_user_remark") as ContactUser).target())
        runUntil { "Bob" in texts(cards) }
        // The remark is also saved on the server, in the user_info of b's entry in car's friend
        // list.
        runUntil { "Bob" == call("friend/list", car.sig).getAsJsonArray("friends_list").map { it.asJsonObject }
            .first { it.get("v2x_id").asString == b.first }.getAsJsonObject("user_info").get("remark").asString }

        more("车友${c.first}", 1)
        // Deleting asks for confirmation first, and the dialog's right button confirms.
        Tap.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_right_btn))
        runUntil { "车友${c.first}" !in texts(cards) }
        assertFalse(call("friend/list", car.sig).toString().contains(c.first))

        Tap.click(fragment.binding.contactBaseNewFriend.root)
        val requests = Robolectric.buildActivity(NewFriendActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = requests.get().findViewById<RecyclerView>(R.id.contact_new_friend_recycler_view)
        runUntil { list.childCount == 1 }
        val refuse = list.getChildAt(0).findViewById<TextView>(R.id.new_friend_refuse)
        assertEquals(app.getString(R.string.contact_new_friend_refuse), refuse.text.toString())
        Tap.click(refuse)
        runUntil { list.adapter!!.itemCount == 0 }
        // After the refusal, car is not among d's friends, and d's card does not appear at home.
        assertFalse(call("friend/list", d.second).toString().contains(car.id))
        assertFalse("车友${d.first}" in texts(fragment.requireView()))
        // The remark page has already finished, so it is only destroyed.
        remark.destroy()
        requests.pause().stop().destroy()
        home.pause().stop().destroy()
    }
}
