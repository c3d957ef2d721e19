/*
 * Exercises the map module under Robolectric through LocationProvider, MapFragment on both the
 * AMap and Tencent map types, and the chat screen's map. Locations come from the shadow
 * LocationManager: providers are switched on or off and positions are injected. SdkMap reads
 * markers, camera and click listeners straight from whichever SDK MapView backs a view, so the
 * assertions see what the SDK holds. The @After stops the shared LocationProvider singleton so
 * that updates do not carry over into the next test.
 */
package com.bradetro.horn.map

import com.bradetro.horn.Tap
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.view.ViewGroup
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.speech.chatlist.SpeechChatActivity
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.map.location.LocationProvider
import com.bradetro.horn.map.map.MarkerClickListenerAdapter
import com.bradetro.horn.map.map.MarkerOption
import com.bradetro.horn.map.map.element.Marker
import com.bradetro.horn.map.model.Address
import com.bradetro.horn.map.model.LatLng
import com.bradetro.horn.map.view.MapDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    @After
    fun stop() = LocationProvider.getInstance().stopLocation()

    @Test
    fun myLocationComesFromTheFedFixAndErrorsReachTheListeners() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val provider = LocationProvider.getInstance()
        val seen = mutableListOf<Any>()
        val listener = object : LocationProvider.OnLocationChangedListener {
            // Successes and errors go into one list, so the test can check their order together.
            override fun onLocationChanged(address: Address?) { seen.add(address!!.mAdrLatLng.latitude) }
            override fun onLocationError(errCode: Int, errMsg: String?) { seen.add("error $errCode") }
        }
        provider.addLocationChangeListener(listener)
        // With both providers off, startLocation reports ERROR_NO_PROVIDER at once, with no looper
        // idling needed.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        provider.buildLocation(app, MapFragment.MAP_TYPE_AMAP)
        provider.startLocation()
        assertEquals(listOf<Any>("error ${LocationProvider.ERROR_NO_PROVIDER}"), seen)

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        provider.startLocation()
        // The injected location carries the current wall-clock time and elapsed realtime.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Idling the main looper delivers the listener callback.
        shadowOf(getMainLooper()).idle()
        assertEquals(31.23, seen.last())
        // The provider also keeps the last address it received.
        assertEquals(121.47, provider.locationAddress.mAdrLatLng.longitude, 0.0)
        provider.removeLocationChangedListener(listener)
    }

    @Test
    fun markersAreAddedClickedRemovedAndCentredOnBothMaps() {
        // The same steps run for each map type, and the type is named in one assertion message.
        for (type in listOf(MapFragment.MAP_TYPE_AMAP, MapFragment.MAP_TYPE_TENCENT)) {
            val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val activity = page.get()
            val fragment = MapFragment(type)
            fragment.initMap(activity, type)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val map = SdkMap(fragment.requireView())
            val clicked = mutableListOf<String>()
            fragment.addMarkerClickCallback(object : MarkerClickListenerAdapter.IMarkerClickCallback {
                override fun markerClick(marker: Marker) { clicked.add(marker.markerId) }
            })

            // The null entry is skipped; added holds only the created markers, in input order.
            val added = fragment.addMarkers(listOf(option("u1", 30.0, 120.0), null, option("u2-99", 30.5, 120.5)))!!
            assertEquals(listOf("u1", "u2-99"), added.map { it.markerId })
            assertEquals(listOf("u1", "u2-99"), map.markerIds())
            // The click goes through the listener registered on the SDK map, and the callback
            // receives the marker id.
            map.click("u2-99")
            assertEquals(listOf("u2-99"), clicked)

            fragment.removeMarks(listOf(added[0]))
            assertEquals("map $type", listOf("u2-99"), map.markerIds())

            fragment.moveTo(LatLng(29.0, 119.0))
            assertEquals(29.0 to 119.0, map.camera())

            // my location: a marker of its own, followed by the camera until the user touches the map
            fragment.myLocation(true, true)
            fragment.updateMyLocation(Address().apply { mAdrLatLng = LatLng(31.0, 121.0) })
            // The remaining u2-99 marker plus the my-location marker.
            assertEquals(2, map.markerIds().size)
            assertEquals(31.0 to 121.0, map.camera())
            // A touch sets the static MapDelegate.isGesture flag, and while it is set a new
            // location does not move the camera.
            map.touch(MotionEvent.ACTION_DOWN)
            map.touch(MotionEvent.ACTION_UP)
            assertTrue(MapDelegate.isGesture)
            fragment.updateMyLocation(Address().apply { mAdrLatLng = LatLng(31.5, 121.5) })
            assertEquals(31.0 to 121.0, map.camera())
            // After 15 s of looper time the flag is clear again, and the camera follows the next
            // update.
            shadowOf(getMainLooper()).idleFor(15, TimeUnit.SECONDS)
            assertFalse(MapDelegate.isGesture)
            fragment.updateMyLocation(Address().apply { mAdrLatLng = LatLng(31.5, 121.5) })
            assertEquals(31.5 to 121.5, map.camera())
            page.pause().stop().destroy()
        }
    }

    @Test
    fun theMapComesBackWhenItsActivityIsRebuilt() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        page.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MapFragment(MapFragment.MAP_TYPE_TENCENT)).commitNow()
        // After recreate, the fragment manager restores the fragment, and its view must still be a
        // Tencent MapView.
        page.recreate()
        val map = page.get().supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        assertTrue(map.requireView() is com.tencent.tencentmap.mapsdk.maps.MapView)
        page.pause().stop().destroy()
    }

    @Test
    fun chatMapIsTheServersChoiceAndShowsMyFixAndLocationMessages() {
        TestServer.start()
        // The property is set only while the config is fetched; the wait ends when
        // Global.hornConfig reports the Tencent type.
        System.setProperty("horn.map.type", MapFragment.MAP_TYPE_TENCENT.toString())
        try {
            ExApplication.get().appViewModel.toggleConfig()
            runUntil { Global.hornConfig?.mapType == MapFragment.MAP_TYPE_TENCENT }
        } finally {
            System.clearProperty("horn.map.type")
        }
        val user = ContactUser().apply { setUserId("20001"); userInfo = UserInfo(nickname = "车友20001") }
        val chat = Robolectric.buildActivity(SpeechChatActivity::class.java,
            Intent(app, SpeechChatActivity::class.java).putExtra(SpeechChatActivity.CONTACT_USER, user)).setup()
        // The chat screen's map view is the first child of chat_list_map_view.
        val map = SdkMap(chat.get().findViewById<ViewGroup>(R.id.chat_list_map_view).getChildAt(0))
        assertTrue(map.view is com.tencent.tencentmap.mapsdk.maps.MapView)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The provider is built with the map type from the fetched config.
        LocationProvider.getInstance().buildLocation(app, Global.hornConfig!!.mapType)
        LocationProvider.getInstance().startLocation()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.25; longitude = 120.16; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(getMainLooper()).idle()
        // The only marker so far is the my-location marker, and the camera is centred on it.
        assertEquals(1, map.markerIds().size)
        assertEquals(30.25 to 120.16, map.camera())

        // Posting a MarkerOption to userLocationMsg adds its marker to the map as the last one.
        chat.get().viewModel.userLocationMsg.value = option("msg-1", 30.3, 120.2)
        assertEquals("msg-1", map.markerIds().last())
        chat.pause().stop().destroy()
    }

    /**
     * The id is used as both markerId and part of the title.
     */
    private fun option(id: String, lat: Double, lon: Double) = MarkerOption().apply {
        markerId = id; title = "title $id"; position = LatLng(lat, lon)
    }

    /** Reads the SDK stand-in behind the fragment's view, whichever it is. */
    private class SdkMap(val view: View) {
        /**
         * At most one of amap and tencent is non-null; if the view is neither type, the !! in each
         * reader throws.
         */
        private val amap = (view as? com.amap.api.maps.MapView)?.map
        private val tencent = (view as? com.tencent.tencentmap.mapsdk.maps.MapView)?.map

        /**
         * Each SDK marker's snippet holds the markerId given in its MarkerOption.
         */
        fun markerIds(): List<String?> = amap?.markers?.map { it.snippet } ?: tencent!!.markers.map { it.snippet }

        fun camera(): Pair<Double, Double> = amap?.cameraPosition?.target?.let { it.latitude to it.longitude }
            ?: tencent!!.cameraPosition.target.let { it.latitude to it.longitude }

        fun click(id: String) {
            // first() throws if no marker has the id.
            amap?.let { m -> m.onMarkerClickListener.onMarkerClick(m.markers.first { it.snippet == id }) }
            tencent?.let { m -> m.onMarkerClickListener.onMarkerClick(m.markers.first { it.snippet == id }) }
        }

        fun touch(action: Int) = Tap.touch(view, action)
    }
}
