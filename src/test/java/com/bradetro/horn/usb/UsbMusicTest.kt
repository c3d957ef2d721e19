/*
 * Treats a temporary folder of short silent WAV files as a USB stick and plays it through the home
 * activity's USB tab under Robolectric. Before each test, the system property that
 * ShadowUsbStorageManager reads points at the folder, storage permissions are granted, and the
 * tab's statics are reset, so a new HomeActivity builds a fresh fragment that scans the folder.
 * After each test, the player is stopped, the property is cleared and the statics are reset again.
 * Tests use taps on album cards, the player bar, the play list panel and the detail page, then
 * check Global's music state and the AppKV keys that hold the last track.
 */
package com.bradetro.horn.usb

import com.bradetro.horn.Tap
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.im.audio.IMAudioPlayer
import com.bradetro.horn.im.audio.player.IPlayer.RepeatMode
import com.bradetro.horn.profile.subscribe.ProfileSubscribeActivity
import com.bradetro.horn.usb.adapter.UsbAlbum
import com.bradetro.horn.usb.adapter.UsbDetailAdapter
import com.bradetro.horn.usb.detail.UsbDetailActivity
import com.bradetro.horn.usb.home.UsbHomeFragment
import com.bradetro.horn.view.global.Global
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.DataOutputStream
import java.io.File
import java.nio.file.Files
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class UsbMusicTest {

    companion object {
        /** The stick: one folder for the JVM, since the scanner keeps the paths it has seen. */
        val stick: File by lazy {
            // Five files: three in A, one in B and one at the top level, which the album test
            // expects as albums A, B and root.
            Files.createTempDirectory("usb").toFile().also { dir ->
                listOf("A/a1.wav", "A/a2.wav", "A/a3.wav", "B/b1.wav", "r1.wav").forEach { wav(File(dir, it)) }
            }
        }

        /** Half a second of silence, 8 kHz 16-bit mono. */
        private fun wav(file: File) {
            // Creates folders A and B before the first write into them.
            file.parentFile!!.mkdirs()
            // 8000 data bytes. At 8000 samples per second and 2 bytes per sample that is 16000
            // bytes per second, so half a second.
            val data = 8000
            DataOutputStream(file.outputStream()).use { out ->
                fun le(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it)) }
                // The RIFF size counts the 36 header bytes after it plus the data: 36 + 8000 =
                // 8036.
                out.writeBytes("RIFF"); le(36 + data, 4); out.writeBytes("WAVEfmt ")
                // The fmt chunk: size 16, PCM format 1, 1 channel, 8000 Hz, byte rate 8000 × 2 =
                // 16000, block align 2, and 16 bits per sample.
                le(16, 4); le(1, 2); le(1, 2); le(8000, 4); le(16000, 4); le(2, 2); le(16, 2)
                // The data chunk is all zero bytes, which is silence in signed 16-bit PCM.
                out.writeBytes("data"); le(data, 4); out.write(ByteArray(data))
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun plugIn() {
        // Set before the activity is built, so the storage shadow reports the mounted stick from
        // the start.
        System.setProperty(ShadowUsbStorageManager.USB_DIR, stick.path)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Maps the app's uid to its own package, so lookups by uid find it.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        newProcess()
        // Opens the home activity on the USB tab. The field is static, so unplug sets it back to
        // SPEECH.
        HomeActivity.SELECTED_TAB = HomeTabEntry.USB
    }

    @After
    fun unplug() {
        // the player outlives the test: it stops and goes back to the stored default mode
        IMAudioPlayer.get().stopPlay()
        // Resets the player's mode after stopping, since singleLoop changes it during a test.
        IMAudioPlayer.get().setRepeatMode(RepeatMode.LIST_LOOP)
        home?.pause()?.stop()?.destroy()
        System.clearProperty(ShadowUsbStorageManager.USB_DIR)
        HomeActivity.SELECTED_TAB = HomeTabEntry.SPEECH
        // Resets the statics again, so later tests do not inherit this test's tab or eject flag.
        newProcess()
    }

    /** The tab is a process-wide singleton: a new app process gets a new one. */
    private fun newProcess() {
        // Reflection clears the private static sInstance, so the next HomeActivity creates a new
        // fragment instead of reusing the old one.
        UsbHomeFragment::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // isEject is cleared too, so an earlier eject does not carry over.
        UsbHomeFragment::class.java.getDeclaredField("isEject").apply { isAccessible = true }.set(null, false)
    }

    private fun usbTab(): UsbHomeFragment {
        // Takes the fragment at HomeTabEntry.USB's ordinal in the activity's fragment list.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        return home!!.get().fragmentList[HomeTabEntry.USB.ordinal] as UsbHomeFragment
    }

    /**
     * Idling the main looper lets pending layout passes run, so view holders exist.
     */
    private fun RecyclerView.layOut(): RecyclerView = apply { shadowOf(android.os.Looper.getMainLooper()).idle() }

    /**
     * The non-null assertion requires that the position is currently laid out.
     */
    private fun RecyclerView.item(pos: Int): View = layOut().findViewHolderForAdapterPosition(pos)!!.itemView

    private fun albums(tab: UsbHomeFragment): List<UsbAlbum> {
        val adapter = tab.binding.recyclerView.adapter!!
        return (0 until adapter.itemCount).map { (adapter as com.bradetro.horn.usb.adapter.UsbHomeAdapter).getItem(it) as UsbAlbum }
    }

    private fun rows(): Int {
        var n = 0
        // The DAO runs on a worker thread. n is read only after join, so the count is set by then.
        thread { n = ExApplication.get().db.usbMusicDao().usbMusicCount() }.join()
        return n
    }

    @Test
    fun stickIsScannedIntoAlbumCardsPlayedAndEjected() {
        val tab = usbTab()
        // root is the album for the file at the stick's top level.
        val expected = listOf("A" to 3, "B" to 1, "root" to 1)
        // Cards come from the scan (with their tracks) or the stored albums (with a count): wait for the settled state.
        runUntil(30) { rows() == 5 && albums(tab).sortedBy { it.albumName }.map { it.albumName to it.trackCount() } == expected }
        assertEquals(View.GONE, tab.binding.usbHomeEmpty.root.visibility)
        // A second scan after the settled state must add no rows: there are still five a second
        // later.
        UsbScanner.scanMediaIn(false)
        Thread.sleep(1000)
        assertEquals(5, rows())

        // play album A
        val list = tab.binding.recyclerView
        val a = albums(tab).indexOfFirst { it.albumName == "A" }
        Tap.click(list.item(a).findViewById<View>(R.id.album_play))
        runUntil { Global.globalPlayMusicPlaying.get() }
        assertEquals("A", Global.globalPlayMusicAudio.value!!.musicAlbumId)
        // Playing from the card also marks that card as selected.
        assertTrue(list.item(a).isSelected)

        // the play list, opened from the player bar: one track repeats (the host's player ends a
        // track at once), and a tap on another track plays it
        val bar = tab.binding.playerView
        val panel = home!!.get().binding.playerList
        Tap.click(bar.findViewById<View>(R.id.player_list))
        runUntil { panel.visibility == View.VISIBLE }
        val tracks = singleLoop(panel)
        // Picks a track other than the one now playing, so the tap below changes the track.
        val second = tracks.first { it != Global.globalPlayMusicAudio.value!!.audioPath }
        val rows = panel.findViewById<RecyclerView>(R.id.recycler_view)
        Tap.click(rows.item(tracks.indexOf(second)))
        runUntil { Global.globalPlayMusicAudio.value?.audioPath == second && Global.globalPlayMusicPlaying.get() }
        closeOutside(panel)

        // the player bar pauses and plays on; the card pauses too, and the paused track is kept
        val play = bar.findViewById<TextView>(R.id.player_play)
        Tap.click(play)
        // Pausing from the bar switches the button text to the play string, and playing switches
        // it back to the pause string.
        runUntil { !Global.globalPlayMusicPlaying.get() && play.text == app.getString(R.string.player_play) }
        Tap.click(play)
        runUntil { Global.globalPlayMusicPlaying.get() && play.text == app.getString(R.string.player_pause) }
        // The card's play button controls the same player, so this tap pauses it.
        Tap.click(list.item(a).findViewById<View>(R.id.album_play))
        runUntil { !Global.globalPlayMusicPlaying.get() }
        // The paused album and track are stored under usb_audio_album_id and usb_audio_path.
        // second is the track tapped in the play list.
        assertEquals(listOf("A", second), listOf("usb_audio_album_id", "usb_audio_path").map { AppKV.global().getString(it, "") })
        // first is the earliest list track other than second. Tapping it on the detail page must
        // switch playback to it.
        val first = tracks.first { it != second }

        // the card opens the album's track list
        Tap.click(list.item(a))
        // Builds the detail activity from the intent the card tap started, because Robolectric
        // does not launch started activities by itself.
        val detailPage = Robolectric.buildActivity(UsbDetailActivity::class.java, shadowOf(home!!.get()).nextStartedActivity).setup()
        val detail = detailPage.get()
        runUntil { detail.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 3 }
        val detailList = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // The row is found by its position in getOriginData, the adapter's data order.
        Tap.click(detailList.item((detailList.adapter as UsbDetailAdapter).getOriginData().indexOfFirst { it.audioPath == first }))
        runUntil { Global.globalPlayMusicAudio.value?.audioPath == first }
        detailPage.pause().stop().destroy()

        // eject
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(stick)))
        runUntil { tab.binding.usbHomeEmpty.root.visibility == View.VISIBLE }
        // After the eject, the tab's USB state is false, the scanner's eject flag is true and the
        // card list is empty.
        assertFalse(tab.viewModel.usbState.value!!)
        assertTrue(UsbScanner.usbEjectObserve.value!!)
        assertEquals(0, tab.binding.recyclerView.adapter!!.itemCount)
        // the empty page tells to plug in a stick, and its link leads to the subscription
        Tap.reach(tab.binding.usbHomeEmpty.usbHomeTip)
        Tap.click(tab.binding.usbHomeEmpty.usbHomePay)
        assertEquals(ProfileSubscribeActivity::class.java.name, shadowOf(home!!.get()).nextStartedActivity.component!!.className)
    }

    /** A touch beside the open play list closes it. */
    private fun closeOutside(panel: View) {
        // Touches the gesture view at (10, 10).
        Tap.touch(home!!.get().binding.gestureView, MotionEvent.ACTION_DOWN, 10f, 10f)
        // The panel's closed state is INVISIBLE, not GONE.
        runUntil { panel.visibility == View.INVISIBLE }
    }

    /** Taps the open play list's repeat mode on to one track repeating; answers the list's tracks. */
    private fun singleLoop(panel: View): List<String> {
        Tap.click(panel.findViewById<View>(R.id.player_list_repeat_mode))
        // After the tap, the tip must show the player_repeat_modes entry at SINGLE_LOOP's ordinal.
        assertEquals(app.resources.getStringArray(R.array.player_repeat_modes)[RepeatMode.SINGLE_LOOP.ordinal],
            panel.findViewById<TextView>(R.id.player_play_mode_tip).text)
        val adapter = panel.findViewById<RecyclerView>(R.id.recycler_view).adapter as UsbDetailAdapter
        // Returns the paths in the adapter's data order, which callers use as the play list order.
        return adapter.getOriginData().map { it.audioPath }
    }

    @Test
    fun lastPlaybackIsResumedAtStart() {
        val kv = AppKV.global()
        // Stored state for album B and track b1, with progress 100 of 500 and status true.
        kv.put("usb_audio_album_id", "B")
        kv.put("usb_audio_path", File(stick, "B/b1.wav").path)
        kv.put("usb_audio_progress", 100L)
        kv.put("usb_audio_duration", 500L)
        kv.put("usb_audio_status", true)
        usbTab()
        // With status true, the stored track must come back playing.
        runUntil { Global.globalPlayMusicAudio.value?.audioPath == File(stick, "B/b1.wav").path && Global.globalPlayMusicPlaying.get() }
    }

    @Test
    fun pausedPlaybackIsResumedAndGoesOnWithNextAndPrevious() {
        val kv = AppKV.global()
        val kept = File(stick, "A/a2.wav").path
        kv.put("usb_audio_album_id", "A")
        kv.put("usb_audio_path", kept)
        // With status false, the track comes back paused, so the bar shows the play string.
        kv.put("usb_audio_status", false)
        val tab = usbTab()
        runUntil { Global.globalPlayMusicAudio.value?.audioPath == kept }
        val bar = tab.binding.playerView
        val play = bar.findViewById<TextView>(R.id.player_play)
        assertEquals(app.getString(R.string.player_play), play.text)
        val panel = home!!.get().binding.playerList
        Tap.click(bar.findViewById<View>(R.id.player_list))
        runUntil { panel.visibility == View.VISIBLE }
        val tracks = singleLoop(panel)
        closeOutside(panel)

        // next and previous move through the play list's order and play on
        for ((button, by) in listOf(R.id.player_next to 1, R.id.player_next to 1, R.id.player_previous to -1)) {
            val at = tracks.indexOf(Global.globalPlayMusicAudio.value!!.audioPath)
            Tap.click(bar.findViewById<View>(button))
            // Wraps around the list. From index 2 with by 1, (2 + 1 + 3) % 3 = 0. From index 0
            // with -1, (0 - 1 + 3) % 3 = 2.
            val want = tracks[(at + by + tracks.size) % tracks.size]
            runUntil { Global.globalPlayMusicAudio.value?.audioPath == want && Global.globalPlayMusicPlaying.get() && play.text == app.getString(R.string.player_pause) }
        }
    }
}
