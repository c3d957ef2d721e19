/*
 * Tests press-to-talk on the home page's speech tab, and the float windows, with a new Car in each
 * test. openHome befriends the given users, starts HomeActivity and waits until every friend's
 * card shows, named as Car.user names them. touch finds a laid-out card by that name and sends a
 * motion event to its SpeechSender. windows() stands in for Android for FloatViewService: it feeds
 * queued start intents to one cached service and returns the views now in the window manager.
 * tearDown destroys the page, clears the microphone source and sets the speech mode back to
 * SPEECH_NORMAL, so the real-time mode does not reach other tests.
 */
package com.bradetro.horn.speech

import com.bradetro.horn.Tap
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.profile.ProfileKit
import com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel
import com.bradetro.horn.speech.Car.Companion.texts
import com.bradetro.horn.view.SpeechSender
import com.bradetro.horn.view.floatview.FloatViewService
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
import org.robolectric.shadows.ShadowSettings

/** Press-to-talk in real-time PCM mode, and the float windows: the horn while playing, the new-message banner. */
@RunWith(RobolectricTestRunner::class)
class RealtimeAndBannerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var car: Car
    /**
     * Stays null until openHome runs, and tearDown then skips it.
     */
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        ShadowAudioRecord.clearSource()
        ProfileSettingViewModel(app).speechMode("SPEECH_NORMAL")
    }

    /**
     * Picks the speech tab's fragment by the ordinal of its tab entry.
     */
    private fun page(): View = home!!.get().fragmentList[HomeTabEntry.SPEECH.ordinal].requireView()

    private fun openHome(vararg friends: Pair<String, String>) {
        friends.forEach { car.befriend(it) }
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        runUntil { friends.all { "车友${it.first}" in texts(page()) } }
    }

    private fun touch(name: String, action: Int) {
        val list = page().findViewById<RecyclerView>(R.id.recycler_view)
        // Only laid-out children are searched, so first throws when the friend's card is off
        // screen.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "车友$name" in texts(it) }
        Tap.touch(ProfileKit.first<SpeechSender>(card)!!, action)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun realtimePressToTalkUploadsPcmChunksTheReceiverGets() {
        car = Car("rt1-a")
        val b = newUser("rt1-b")
        ProfileSettingViewModel(app).speechMode("SPEECH_REAL")
        openHome(b)
        // Car.microphone gives 32,000 bytes a second, so eight seconds is about 256,000 bytes of
        // sound.
        Car.record(8) { touch(b.first, MotionEvent.ACTION_DOWN) } // over 100 KB: a chunk on the way, the rest at the end
        touch(b.first, MotionEvent.ACTION_UP)
        val http = okhttp3.OkHttpClient()
        val pcm = "application/octet-stream"
        // Downloads each message the car sent the friend and gives its content type and byte
        // count. The octet-stream bodies are the real-time PCM chunks.
        fun bodies() = call("speech/msgs", b.second, form("friend_id", car.id)).getAsJsonArray("message_list")
            .map { it.asJsonObject }.filter { it.get("from_v2x_id").asString == car.id }.map {
                val body = http.newCall(okhttp3.Request.Builder().url(it.getAsJsonObject("msg_body").get("msg_content").asString).build()).execute().body()!!
                body.contentType().toString() to body.bytes().size
            }
        // Gives the largest PCM body, or 0 while none has arrived.
        fun pcmBytes() = bodies().filter { it.first == pcm }.maxOfOrNull { it.second } ?: 0
        runUntil { pcmBytes() > 110_000 } // one chunk file holds at most 100 KB and a read
        runUntil { Global.globalIMStatus.value == Global.GlobalIM.IMStatus.IDLE }
        // a cancelled press is still sent in this mode (its file was deleted first: "Network error")
        fun sent() = bodies().count { it.first != pcm }
        val before = sent()
        // The toast count taken here must be unchanged after the cancelled press, so that send
        // shows no toast.
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        Car.record(2) { touch(b.first, MotionEvent.ACTION_DOWN) }
        touch(b.first, MotionEvent.ACTION_CANCEL)
        runUntil { Global.globalIMStatus.value == Global.GlobalIM.IMStatus.IDLE }
        runUntil { sent() > before }
        // Fifty rounds of 20 ms idling, each with a short real sleep, give a late toast about a
        // second to appear before the count is compared.
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(5) }
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount())
    }

    private val floats = mutableMapOf<Class<*>, FloatViewService>()

    /** Runs the float-window requests Global made, as Android would, and answers the windows shown. */
    private fun windows(): List<View> {
        while (shadowOf(app).peekNextStartedService() != null) {
            val intent = shadowOf(app).nextStartedService
            // nextStartedService has already taken other services' intents off the queue, so
            // skipping them drops them.
            if (intent.component!!.className != FloatViewService::class.java.name) continue
            floats.getOrPut(FloatViewService::class.java) { Robolectric.buildService(FloatViewService::class.java, intent).create().get() }
                .onStartCommand(intent, 0, 1)
        }
        return WindowManagerGlobal.getInstance().windowViews
    }

    @Test
    fun hornShowsWhilePlayingAndBannerNamesTheSenderWhileRecording() {
        car = Car("rt2-a")
        val b = newUser("rt2-b")
        val c = newUser("rt2-c")
        ShadowSettings.setCanDrawOverlays(true)
        com.bradetro.horn.common.utils.AppKV.global().put("float_window_toggle", "ALWAYS_OPEN")
        openHome(b, c)
        car.voiceFrom(c)
        // A voice from c while idle must bring up the horn. The wait that follows lets playback
        // end before the recording starts.
        runUntil { windows().any { it.javaClass.simpleName == "FloatHornView" } }
        runUntil { Global.globalIMStatus.value == Global.GlobalIM.IMStatus.IDLE }

        Car.record(1) { touch(b.first, MotionEvent.ACTION_DOWN) }
        car.voiceFrom(c)
        // While the car records to b, a second voice from c must show the banner window with c's
        // card name.
        runUntil { windows().any { it.javaClass.simpleName == "FloatWidgetView" && texts(it).any { t -> "车友${c.first}" in t } } }
        // Lifting the finger ends the press begun before the banner check.
        touch(b.first, MotionEvent.ACTION_UP)
    }
}
