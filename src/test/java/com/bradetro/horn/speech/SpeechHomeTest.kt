/*
 * Drives the home activity's speech tab under Robolectric against the test server. Each test makes
 * a Car account with two new friends, opens HomeActivity, and waits until both friend cards show
 * before it acts on the page. Cards are found by their visible text through page(), card() and
 * names(), so these helpers work only after openHome has set home. Recording tests wrap the press
 * in Car.record. Results are checked on screen and through server calls such as speech/msgs and
 * group/list. tearDown ends the activity and clears any source set on ShadowAudioRecord, so the
 * next test starts without either.
 */
package com.bradetro.horn.speech

import com.bradetro.horn.Tap
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.profile.ProfileKit
import com.bradetro.horn.speech.Car.Companion.texts
import com.bradetro.horn.speech.home.SpeechHomeFragment
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.view.SpeechSender
import com.bradetro.horn.view.global.Global
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpeechHomeTest {

    /**
     * Set by friendsHome. Its id and sig stand for the page owner's side in the server calls
     * below.
     */
    private lateinit var car: Car
    /**
     * Friend accounts from newUser. first is the id shown on the card after the name prefix, and
     * second is passed as the caller to call().
     */
    private lateinit var b: Pair<String, String>
    private lateinit var c: Pair<String, String>
    /**
     * Stays null until openHome runs, so tearDown uses safe calls and does nothing for a test that
     * never opened the page.
     */
    private var home: ActivityController<HomeActivity>? = null

    /**
     * Finds the speech tab by HomeTabEntry.SPEECH's ordinal in the activity's fragment list.
     * requireView throws if that fragment has no view yet.
     */
    private fun page(): View = home!!.get().fragmentList[HomeTabEntry.SPEECH.ordinal].requireView()

    private fun friendsHome(name: String) {
        // The -a, -b and -c suffixes on each test's own stem (sh1, sh2 and so on) keep each test's
        // accounts apart.
        car = Car("$name-a")
        b = newUser("$name-b")
        c = newUser("$name-c")
        car.befriend(b)
        car.befriend(c)
    }

    private fun openHome() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // setup returns as soon as the activity is resumed, but the list fills in later. Waiting
        // for both friend cards is what every later page() read relies on.
        runUntil { "车友${c.first}" in texts(page()) && "车友${b.first}" in texts(page()) }
    }

    @After
    fun tearDown() {
        // Runs pause, stop and destroy in lifecycle order, so the fragment is torn down before the
        // next test builds a new activity.
        home?.pause()?.stop()?.destroy()
        ShadowAudioRecord.clearSource()
    }

    /**
     * Only friend cards carry the prefix, so group cards and menu entries are left out. The result
     * keeps the on-screen order.
     */
    private fun names() = texts(page()).filter { it.startsWith("车友") }

    @Test
    fun homeListShowsCachedCardsThenTheServersList() {
        friendsHome("sh1")
        val db = ExApplication.get().db
        // cached: b under an old name, and a user the server no longer lists
        val old = listOf(Car.user(b.first, "Old name"), Car.user("999999", "Gone"))
        // The DAOs run on a separate thread that is joined, because Room rejects main-thread
        // queries by default. Both rows are stored before the page opens.
        Thread {
            db.speechListDao().insert(*old.map { ContactUserEx.convertToSpeechCard(it) }.toTypedArray())
            db.userInfoDao().insert(*old.map { ContactUserEx.convertToUserInfo(it) }.toTypedArray())
        }.apply { start(); join() }

        openHome()
        // Both stale entries must go away, which shows that the server's list replaces the cache
        // rather than adding to it.
        runUntil { "Gone" !in texts(page()) }
        runUntil { "Old name" !in texts(page()) }
        val shown = texts(page())
        assertEquals(listOf("车友${b.first}", "车友${c.first}"), names().sorted())
        // The entry with the speech_menu_add_wx_friend text stays on the page beside the cards.
        assertTrue(RuntimeEnvironment.getApplication().getString(R.string.speech_menu_add_wx_friend) in shown)
        var ids: List<String> = emptyList()
        // The database is polled as well. It must end up holding both friends and not 999999, so
        // the cache itself is rewritten, not only the view.
        runUntil {
            Thread { ids = db.speechListDao().getSpeechList().map { it.uniqueId } }.apply { start(); join() }
            ids.containsAll(listOf(b.first, c.first)) && "999999" !in ids
        }
        // no avatar: the placeholder avatar leads into the chat
        Tap.click(card("车友${b.first}").findViewById<View>(R.id.speech_item_header))
        // nextStartedActivity is the intent of the latest start, and the placeholder tap must have
        // started the chat screen.
        assertEquals(com.bradetro.horn.speech.chatlist.SpeechChatActivity::class.java.name,
            shadowOf(home!!.get()).nextStartedActivity.component!!.className)
    }

    /** The press-to-talk button on the card of [name]. */
    private fun sender(name: String): View = ProfileKit.first<SpeechSender>(card("车友$name"))!!

    private fun touch(v: View, action: Int) {
        // Idles the main looper after each touch, so handlers that the button posted run before
        // the next step.
        Tap.touch(v, action)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Presses [name]'s card, lets the recording service record for [seconds], then ends with [end]. */
    private fun talk(name: String, seconds: Int, end: Int) {
        // The down press happens inside Car.record, so recording lasts for the given seconds while
        // the button is held. The end action follows after record returns.
        Car.record(seconds) { touch(sender(name), MotionEvent.ACTION_DOWN) }
        touch(sender(name), end)
    }

    private fun messagesTo(user: Pair<String, String>) =
        call("speech/msgs", user.second, form("friend_id", car.id)).getAsJsonArray("message_list")

    @Test
    fun pressToTalkSendsTheRecordingAndMovesTheCardUp() {
        friendsHome("sh2")
        openHome()
        // The second card is chosen so that the move is visible: after the send it must reach
        // index 0.
        val second = names()[1].removePrefix("车友")
        val receiver = if (second == b.first) b else c
        // the list, read again while the button is held (as the page does when the child account
        // changes), ends by making its first card the receiver, but the pressed card keeps it
        Car.record(2) {
            touch(sender(second), MotionEvent.ACTION_DOWN)
            (home!!.get().fragmentList[HomeTabEntry.SPEECH.ordinal] as SpeechHomeFragment).viewModel.toggleSpeechChatList()
        }
        // The release looks the card up again by name. The receiver check below confirms the
        // message went to the pressed card and not to the list's new first card.
        touch(sender(second), MotionEvent.ACTION_UP)
        runUntil { messagesTo(receiver).size() == 1 }
        assertEquals(car.id, messagesTo(receiver)[0].asJsonObject.get("from_v2x_id").asString)
        // Sending moves the receiver's card to the top.
        runUntil { names()[0] == "车友$second" }
    }

    @Test
    fun tooShortOrCancelledRecordingIsNotSent() {
        friendsHome("sh3")
        openHome()
        // released before the recorder starts (200 ms after the recording service)
        Car.microphone()
        touch(sender(b.first), MotionEvent.ACTION_DOWN)
        // The press only queues the service's start intent. Building and starting the service here
        // runs it before the release.
        Robolectric.buildService(com.bradetro.horn.service.HornRecordService::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).create().startCommand(0, 1)
        touch(sender(b.first), MotionEvent.ACTION_UP)
        runUntil { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.float_view_record_time_short) }
        // A one-second recording ended with ACTION_CANCEL is the second case that must not send.
        talk(b.first, 1, MotionEvent.ACTION_CANCEL)
        runUntil { Global.globalIMStatus.value == Global.GlobalIM.IMStatus.IDLE }
        // Half a second lets any late upload reach the server before the test checks that none
        // arrived.
        Thread.sleep(500)
        assertEquals(0, messagesTo(b).size())
    }

    @Test
    fun voiceFromAnotherUserPlaysWhenIdleElseStaysUnread() {
        friendsHome("sh4")
        openHome()
        val played = mutableListOf<String>()
        // Records the id of the sender of each audio pushed to globalPlayAudio. Null values are
        // skipped.
        val observer = androidx.lifecycle.Observer<com.bradetro.horn.im.common.Audio?> { a -> a?.audioFromWho?.let { played.add(it.uniqueId()) } }
        Global.globalPlayAudio.observeForever(observer)
        try {
            car.voiceFrom(b)
            runUntil { b.first in played }
            runUntil { Global.globalIMStatus.value == Global.GlobalIM.IMStatus.IDLE }
            // With muteAllOn set, c's voice must land in globalUnReadMap as exactly one unread
            // item and never reach the observer.
            Global.muteAllOn = true
            played.clear()
            car.voiceFrom(c)
            runUntil { Global.globalUnReadMap[c.first]?.size == 1 }
            assertTrue(played.isEmpty())
            // An unread voice still moves c's card to the top.
            runUntil { names()[0] == "车友${c.first}" }
        } finally {
            // Restores the global mute flag and removes the observer, so later tests inherit
            // neither.
            Global.muteAllOn = false
            Global.globalPlayAudio.removeObserver(observer)
        }
    }

    private fun card(name: String): View {
        val list = page().findViewById<RecyclerView>(R.id.recycler_view)
        // Searches only the RecyclerView's attached children, so the card must be laid out. first
        // throws if no child contains the name.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }
    }

    /** Picks item [index] of the more menu of [name]'s card. */
    private fun menu(name: String, index: Int) {
        Tap.click(card(name).findViewById<View>(R.id.speech_card_item_more))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // latestPopupWindow is the menu the more button has just opened.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val items = pop.findViewById<RecyclerView>(R.id.pop_recycler_view)
        // The index counts from the popup's first row. In these tests 0 leads to remarks, 1
        // deletes the friend, and 2 exits or destroys a group.
        Tap.click(items.getChildAt(index))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Clicks the view in the latest dialog's window whose text is the confirm string.
     */
    private fun confirm() = ProfileKit.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView,
        RuntimeEnvironment.getApplication().getString(R.string.confirm))

    /**
     * The group ids the server's group/list returns for this caller.
     */
    private fun groups(user: String) = call("group/list", user).getAsJsonArray("group_list").map { it.asJsonObject.get("group_id").asString }

    @Test
    fun moreMenuRemarksDeletesExitsAndDestroysAndTheDotShowsPresence() {
        friendsHome("sh5")
        // Car creates Own5, and b creates Other5 and Left5 with car as a member. Because car's
        // role differs, the same menu item exits Other5 but destroys Own5.
        val own = call("group/create", car.sig, form("user_ids", b.first, "group_name", "Own5")).get("group_id").asString
        val other = call("group/create", b.second, form("user_ids", car.id, "group_name", "Other5")).get("group_id").asString
        val left = call("group/create", b.second, form("user_ids", car.id, "group_name", "Left5")).get("group_id").asString
        openHome()
        runUntil { "Own5" in texts(page()) && "Other5" in texts(page()) && "Left5" in texts(page()) }
        // left elsewhere (the group manager): the own leave comes only as IM's member change
        call("group/exit", car.sig, form("group_id", left))
        runUntil { "Left5" !in texts(page()) }
        // The state dot reports presence through its contentDescription, which must become online
        // for b.
        runUntil { card("车友${b.first}").findViewById<View>(R.id.speech_card_item_user_state).contentDescription == "online" }

        menu("车友${b.first}", 0)
        assertEquals(com.bradetro.horn.contact.friends.RemarkUserActivity::class.java.name,
            shadowOf(home!!.get()).nextStartedActivityForResult.intent.component!!.className)
        menu("车友${c.first}", 1)
        runUntil { "车友${c.first}" !in texts(page()) }
        val leaves = mutableListOf<String>()
        // Keeps the group id of each event whose first is false, which this test counts as a
        // leave.
        val onLeave = androidx.lifecycle.Observer<Pair<Boolean, Pair<String, List<*>>>> { if (!it.first) leaves.add(it.second.first) }
        com.bradetro.horn.im.dispatch.IMDispatch.get().groupMemberChanged.observeForever(onLeave)
        menu("Other5", 2)
        confirm()
        // Checks both sides: car is no longer in Other5 on the server, and the card is gone from
        // the page.
        runUntil { other !in groups(car.sig) && "Other5" !in texts(page()) }
        // the IM side's member leave that follows does not bring the card back
        runUntil { other in leaves }
        // About a second of paced looper idling and sleeping gives the later member event time to
        // be handled before the test asserts that the card stays gone.
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(20) }
        com.bradetro.horn.im.dispatch.IMDispatch.get().groupMemberChanged.removeObserver(onLeave)
        assertTrue("Other5" !in texts(page()))
        menu("Own5", 2)
        confirm()
        // Own5 was created by car, so removing it must also drop it from b's group list.
        runUntil { own !in groups(b.second) && "Own5" !in texts(page()) }
    }
}
