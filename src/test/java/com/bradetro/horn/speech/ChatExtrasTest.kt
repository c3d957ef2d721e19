/*
 * Exercises the chat page's extras against the test server: the joke button, location sharing with
 * its map markers and location voice messages, and the title bar's more menu. Each test pairs a
 * logged-in Car with a new server user befriended through friend(), opens the chat with that user
 * and drives it by taps. Results are checked by calling the server with the friend's signature.
 * Taps go through click(), which sleeps past the fast-click guard and then runs the main looper.
 * resetClickGuard zeroes the guard's static timestamp after each test.
 */
package com.bradetro.horn.speech

import com.bradetro.horn.Tap
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.map.location.LocationProvider
import com.bradetro.horn.profile.ProfileKit
import com.bradetro.horn.speech.Car.Companion.chat
import com.bradetro.horn.speech.Car.Companion.user
import com.bradetro.horn.speech.chatlist.SpeechChatActivity
import com.bradetro.horn.view.global.Global
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatExtrasTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Device names share the test's prefix with -a and -b, so each test gets its own accounts. The
     * pair's second element is the friend's (id, sig).
     */
    private fun friend(device: String): Pair<Car, Pair<String, String>> {
        val car = Car("$device-a")
        val b = newUser("$device-b")
        car.befriend(b)
        return car to b
    }

    /** The fast-click guard keeps its last tap across tests, while each test starts the clock anew. */
    @org.junit.After
    fun resetClickGuard() {
        // The receiver is null because lastClickTime is a static field. Setting it to 0 forgets
        // the last tap.
        com.bradetro.horn.utils.ClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    private fun click(v: View) {
        // Idling after the tap runs what the tap posted to the main thread.
        SystemClock.sleep(600) // past the buttons' fast-click guard
        Tap.click(v)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun jokeIsAskedOfTheServerAndShownInTheChat() {
        val (car, b) = friend("ex1")
        val chat = chat(user(b.first))
        val list = chat.get().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        click(chat.get().findViewById(R.id.speech_chat_joke))
        runUntil { list.adapter!!.itemCount >= 1 }
        // runUntil keeps reading the friend's messages, under the fixed friend id given here,
        // until exactly one has arrived.
        runUntil { call("speech/msgs", b.second, form("friend_id", "123456")).getAsJsonArray("message_list").size() == 1 } // the assistant tells it
        chat.pause().stop().destroy()
    }

    @Test
    fun sharedLocationsAndLocationMessagesShowOnTheMapAndPlay() {
        val (car, b) = friend("ex2")
        // Location permissions and an enabled GPS provider are in place before the page asks for a
        // position. The friend uploads its position and shares it with the car before the chat
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        call("location/upload", b.second, form("latitude", "30.3", "longitude", "120.2"))
        val share = form("type", "1", "peer_id", car.id, "group_id", car.id)
        call("location/chat", b.second, share)
        val chat = chat(user(b.first)) // b has no avatar: its marker shows without one
        val a = chat.get()
        click(a.findViewById(R.id.panel_share_loc))
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.25; longitude = 120.16; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The next wait needs this poll, because the car's id must appear in the shared geo_info.
        ExApplication.get().appViewModel.toggleLocation() // the poll the home page starts
        runUntil { call("location/chat", b.second, share).getAsJsonObject("geo_info").has(car.id) }
        // The AMap view is the container's first child. Its markers are told apart by snippet: the
        // friend's marker holds the friend's id.
        val map = (a.findViewById<ViewGroup>(R.id.chat_list_map_view).getChildAt(0) as com.amap.api.maps.MapView).map
        runUntil { map.markers.any { it.snippet == b.first } }
        click(a.findViewById(R.id.panel_share_loc)) // the map hides: the list shows under the share row
        // Tap.finger does not sleep the way click does, so the guard is passed here first.
        SystemClock.sleep(600)
        Tap.finger(a.findViewById(R.id.chat_map_loc_share)) // stop sharing by touch: the car's location goes
        runUntil { !call("location/chat", b.second, share).getAsJsonObject("geo_info").has(car.id) }

        Car.record(1) { click(a.findViewById(R.id.panel_loc_msg)) }
        Global.onSendMsg()
        runUntil { call("location/msg/list", b.second, form("type", "1", "peer_id", car.id))
            .getAsJsonArray("location_msg_list").size() == 1 }
        // A location message's marker has a snippet beginning with the car's id and a dash.
        // Tapping it must emit an Audio whose audioId equals that snippet.
        val msg = map.markers.first { it.snippet?.startsWith("${car.id}-") == true }
        val played = mutableListOf<Audio?>()
        val observer = androidx.lifecycle.Observer<Audio?> { played.add(it) }
        Global.globalPlayAudio.observeForever(observer)
        try {
            map.onMarkerClickListener.onMarkerClick(msg)
            runUntil { played.any { it?.audioId == msg.snippet } }
        } finally {
            Global.globalPlayAudio.removeObserver(observer)
            org.robolectric.shadows.ShadowAudioRecord.clearSource()
            LocationProvider.getInstance().stopLocation()
            chat.pause().stop().destroy()
        }
    }

    /** Opens the title bar's more menu and picks item [index]. */
    private fun menu(a: SpeechChatActivity, index: Int) {
        click(a.findViewById(R.id.chat_list_more))
        // The list is taken from the most recent popup window, and idling lays out its rows before
        // one is tapped.
        val items = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.pop_recycler_view)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(items.getChildAt(index))
    }

    @Test
    fun moreMenuRemarksComplainsManagesTheGroupAndDeletesTheFriend() {
        val (car, b) = friend("ex3")
        val chat = chat(user(b.first))
        val a = chat.get()
        // In a friend's chat, row 0 opens the remark page for a result, row 2 opens a web page and
        // row 1 asks to delete the friend. Confirming the deletion must empty the car's friend
        // list on the server.
        menu(a, 0)
        assertEquals(com.bradetro.horn.contact.friends.RemarkUserActivity::class.java.name,
            shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
        menu(a, 2)
        assertEquals(com.bradetro.horn.webview.WebActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        menu(a, 1)
        ProfileKit.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.confirm))
        runUntil { call("friend/list", car.sig).getAsJsonArray("friends_list").size() == 0 }
        chat.pause().stop().destroy()

        val c = newUser("ex3-c")
        car.befriend(c)
        val json = call("group/create", car.sig, form("user_ids", c.first, "group_name", "G3"))
        // The group-create response is parsed into a ContactUser and opened as a group chat, where
        // row 1 opens GroupManagerDialog instead.
        val group = chat(com.google.gson.Gson().fromJson(json, ContactUser::class.java), true)
        menu(group.get(), 1)
        assertEquals(com.bradetro.horn.contact.group.GroupManagerDialog::class.java.name,
            shadowOf(group.get()).nextStartedActivity.component!!.className)
        group.pause().stop().destroy()
    }
}
