/*
 * Drives the blue-horn tab of the home screen against the shared test server, with coordinates set
 * for this car and later for a second one close by. A first signal, sent with no one near, must
 * end in the failure toast. The change-line option must then reach exactly the second user as a
 * tip message. Last, the option panel's vertical offset is checked against the hour by moving the
 * JVM's default time zone and sending time ticks.
 */
package com.bradetro.horn.cloud

import com.bradetro.horn.Tap
import android.Manifest
import com.bradetro.horn.R
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.utils.ResUtil
import android.content.Intent
import java.util.TimeZone
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.profile.ProfileKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The blue-horn tab signals the cars the server finds near this one. */
@RunWith(RobolectricTestRunner::class)
class BlueHornTest {

    @Test
    fun signalNearbyCars() {
        val carId = ProfileKit.login("dev-blue-horn")
        ProfileKit.user(carId).apply { lat = 31.2304; lng = 121.4737 }
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        com.bradetro.horn.common.utils.AppKV.global().put("show_blue_horn", true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        ProfileKit.click(ProfileKit.layout(activity), ResUtil.getString(R.string.shell_tab_blue_horn))
        var fragment: BlueHornFragment? = null
        // The fragment is looked up by the tab's ordinal and polled, because it exists only after
        // the tab click is handled and its view is created.
        runUntil { fragment = activity.fragmentList[HomeTabEntry.BLUE_HORN.ordinal] as? BlueHornFragment; fragment?.view != null }
        val options = fragment!!.binding.blueHornCarOption.binding()

        // nobody nearby: the server answers 116 and the option is released
        Tap.click(options.blueHornLight)
        runUntil { ShadowToast.getTextOfLatestToast() == ResUtil.getString(R.string.blue_horn_tip_fail) }
        assertEquals(false, options.tipCloseLight!!.value)

        val (otherId, _) = TestServer.newUser("dev-blue-horn-2")
        // This places the second user about 0.0006° of latitude and 0.0003° of longitude from this
        // car, which the test expects the server to count as nearby.
        ProfileKit.user(otherId).apply { lat = 31.2310; lng = 121.4740 }
        Tap.click(options.blueHornChangeLine)
        runUntil { ShadowToast.getTextOfLatestToast() == ResUtil.getString(R.string.blue_horn_tip_sent) }
        val tip = TestServer.server.store.messages.last { it.kind == "tip" }
        // The only receiver is the second user, not the sender.
        assertEquals(listOf(otherId), tip.receivers.toList())
        assertEquals("3", tip.text)

        // the option panel follows the clock's ticks: down by day (06:00 to 18:59), up by night
        val panel = fragment!!.binding.blueHornCarOption
        val down = ResUtil.getDimensionPixelSize(activity, R.dimen.blue_horn_car_option_trans_y).toFloat()
        val zone = TimeZone.getDefault()
        try {
            for ((hour, translation) in listOf(10 to down, 22 to 0f, 6 to down)) {
                val utcHour = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
                // Picks the offset that makes local time show the wanted hour. With hour 10 and a
                // UTC hour of 3, (10 - 3 + 36) % 24 - 12 = 7 gives GMT+7. With hour 22, (22 - 3 +
                // 36) % 24 - 12 = -5 gives GMT-5, and 3 - 5 wraps to 22. Offsets stay within -12
                // to +11.
                TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format((hour - utcHour + 36) % 24 - 12)))
                activity.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
                runUntil { panel.translationY == translation }
            }
        } finally {
            // The zone is restored in finally, so a failed step does not leave later tests in this
            // JVM on a shifted zone.
            TimeZone.setDefault(zone)
        }
        controller.pause().stop().destroy() // HomeActivity is singleTask: its tab fragments are singletons
    }
}
