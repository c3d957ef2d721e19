/*
 * Drives the services that Global asks for through Robolectric. Each Global call queues a start
 * intent on the shadow application, and runStarted takes it off the queue, checks the service it
 * names and passes it to onStartCommand. Passing the earlier service back in lets windows build up
 * across requests. The float test then reads the window manager's views by class name, and the
 * recording test watches the record directory and Global.globalIMStatus.
 */
package com.bradetro.horn.service

import android.Manifest
import android.app.Service
import android.content.Intent
import android.view.WindowManagerGlobal
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.Tap
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.im.config.IMConfig
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.floatview.FloatViewService
import com.bradetro.horn.view.global.Global
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.io.File

/** The services Global starts: the float windows shown and dismissed, a recording started and stopped. */
@RunWith(RobolectricTestRunner::class)
class GlobalServicesTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Runs the service Global just asked for, as Android would. */
    private fun <T : Service> runStarted(type: Class<T>, service: T? = null): T {
        // Global may queue the intent later, so this waits for one to appear. The next line
        // removes it, so each later call sees only the request after it.
        runUntil { shadowOf(app).peekNextStartedService() != null }
        val intent: Intent = shadowOf(app).nextStartedService
        assertEquals(type.name, intent.component!!.className)
        // Reusing the given instance lets repeated requests reach one running FloatViewService, as
        // they would on a device. A new service would not know the windows the old one added.
        val s = service ?: Robolectric.buildService(type, intent).create().get()
        s.onStartCommand(intent, 0, 1)
        return s
    }

    private fun windows() = WindowManagerGlobal.getInstance().windowViews.map { it.javaClass.simpleName }

    @Test
    fun floatViewServiceShowsAndDismissesTheWindowsGlobalAsksFor() {
        AppKV.user().put("unique_user_sig", "sig")
        ShadowSettings.setCanDrawOverlays(true)
        AppKV.global().put("float_window_toggle", "ALWAYS_OPEN")
        AppKV.global().put(ViewUtils.HARD_KEY_TOGGLE, "PREVIOUS_OPEN")

        Global.floatWindow(true)
        val service = runStarted(FloatViewService::class.java)
        assertTrue(windows().toString(), "FloatHornView" in windows())
        val horn = WindowManagerGlobal.getInstance().windowViews.first { it.javaClass.simpleName == "FloatHornView" }
        runUntil { horn.width > 0 }
        // Both sides must be smaller than Tap's screen size, so the horn floats rather than
        // covering the page.
        assertTrue("${horn.width}x${horn.height} covers the screen", horn.width < Tap.WIDTH && horn.height < Tap.HEIGHT)

        Global.showOnePixelView(true)
        runStarted(FloatViewService::class.java, service)
        assertTrue("FloatOnePixelView" in windows())

        // The toggle is set to close before floatWindow(false), and the one-pixel view is
        // dismissed as well. Only after both requests must no window starting with Float remain
        // and the service have stopped itself.
        AppKV.global().put("float_window_toggle", "ALWAYS_CLOSE")
        Global.floatWindow(false)
        runStarted(FloatViewService::class.java, service)
        Global.showOnePixelView(false)
        runStarted(FloatViewService::class.java, service)
        assertEquals(emptyList<String>(), windows().filter { it.startsWith("Float") })
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun recordServiceRecordsToTheReceiverUntilSent() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val friend = ContactUser().apply { userId = "10086" }
        // Files already present are remembered, so only files this test records are counted. A
        // missing directory gives an empty set.
        val before = File(IMConfig.getRecordDir()).list()?.toSet() ?: emptySet()

        Global.startSpeech(friend)
        val service = runStarted(HornRecordService::class.java)
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        fun recorded() = File(IMConfig.getRecordDir()).listFiles()!!.filter { it.name !in before }
        runUntil { recorded().isNotEmpty() }
        assertEquals(Global.GlobalIM.IMStatus.RECORDING, Global.globalIMStatus.value)

        Global.onSendMsg()
        runUntil { Global.globalIMStatus.value == Global.GlobalIM.IMStatus.IDLE }
        // single fails on zero or several new wav files, so exactly one non-empty recording must
        // exist.
        assertTrue(recorded().single { it.extension == "wav" }.length() > 0)
    }
}
