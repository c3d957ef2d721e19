/*
 * Starts the app from MainActivity with a user seeded on the server, follows it to HomeActivity,
 * and checks the mine tab's card against that user's record. A second user, standing for the
 * phone, scans the avatar and login QR codes through TestServer.call, and the test waits on the
 * card or on the server store to see the effect; a third user binds after the first is unbound.
 * The second test types a car name and a plate on their own pages and checks where each one is
 * saved.
 */
package com.bradetro.horn.profile

import com.bradetro.horn.Tap
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.main.MainActivity
import com.bradetro.horn.profile.bind.BindCarNameActivity
import com.bradetro.horn.profile.bind.BindCarPlatActivity
import com.bradetro.horn.profile.home.ProfileHomeFragment
import com.bradetro.horn.view.global.Global
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** The "mine" tab from the start, with a phone (a second client) scanning its QR codes. */
@RunWith(RobolectricTestRunner::class)
class ProfileHomeTest {

    @Test
    fun profileHomeFromTheStart() {
        // newUser returns the id and the sig as a pair; the car needs only the id.
        val (carId, _) = TestServer.newUser("dev-profile-home")
        // Expiry in seconds, 30 days (2,592,000 s) from now; the expected date below multiplies it
        // by 1000 to get milliseconds.
        val expire = System.currentTimeMillis() / 1000 + 30 * 86400
        ProfileKit.user(carId).apply { phone = "13800000008"; carName = "Blue Car"; vipType = 1; vipExpire = expire }
        // The same device id that newUser was given above.
        AppKV.global().put("unique_device_id", "dev-profile-home")
        AppKV.global().put("is_accept_policy", true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var home: Intent? = null
        // Robolectric only records activities that are started, so the test drains
        // nextStartedActivity until the HomeActivity intent appears, then builds that activity
        // itself from the intent.
        runUntil(30) {
            app.nextStartedActivity?.let { if (it.component?.className == HomeActivity::class.java.name) home = it }
            home != null
        }
        val controller = Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val activity = controller.get()
        // Clicks the tab by its label; ProfileKit.layout then idles the looper so the tab's
        // fragment can be attached before the wait checks that it is resumed.
        ProfileKit.click(activity.window.decorView, ResUtil.getString(R.string.shell_tab_mine))
        var fragment: ProfileHomeFragment? = null
        ProfileKit.layout(activity)
        runUntil { fragment = activity.fragmentList[HomeTabEntry.MINE.ordinal] as? ProfileHomeFragment; fragment?.isResumed == true }
        val card = fragment!!.binding.profileInfoMainCard
        assertEquals("Blue Car", card.profileInfoCarName.text.toString())
        // The pay line shows the expiry formatted with the fragment's own DEFAULT_FORMAT pattern.
        val date = SimpleDateFormat(ProfileHomeFragment.DEFAULT_FORMAT).format(Date(expire * 1000))
        assertEquals(ResUtil.getString(R.string.profile_info_subscribe_desc, date), fragment!!.binding.profileInfoPayDesc.text.toString())

        // avatar: the phone scans the avatar QR; the IM self-info change closes the dialog
        val phone = TestServer.newUser("phone-profile-home")
        Tap.click(card.profileInfoSelfAvatar)
        val dialog = ShadowDialog.getLatestDialog()
        // Waits both for the dialog to show and for the server to have issued an avatar QR to the
        // car.
        runUntil { dialog.isShowing && ProfileKit.qr("avatar", carId) != null }
        val image = dialog.findViewById<ImageView>(R.id.group_qr)!!
        runUntil { (image.drawable as? BitmapDrawable)?.bitmap != null }
        Tap.reach(image)
        // The phone scans with that code and also sends avatar_url, which must become the IM self
        // user's avatar once the dialog has closed.
        call("qr/scan", phone.second, form("auth_code", ProfileKit.qr("avatar", carId)!!.authCode, "avatar_url", "http://127.0.0.1/a.png"))
        runUntil(20) { !dialog.isShowing }
        assertEquals("http://127.0.0.1/a.png", Global.selfUser().userInfo?.avatarUrl)

        // car name: edited from the owner card, saved on the server and shown on the card
        Tap.click(card.profileInfoBindName)
        // The card starts the name page for a result; the test builds that page from the intent,
        // submits with the IME done action, and hands its result back to HomeActivity by hand.
        val edit = shadowOf(activity).nextStartedActivityForResult
        val name = Robolectric.buildActivity(BindCarNameActivity::class.java, edit.intent).setup().get()
        ProfileKit.first<EditText>(name.window.decorView)!!.apply { setText("My Car"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        runUntil { name.isFinishing }
        // The server has the new name before the result is delivered, but the card shows it only
        // after receiveResult.
        assertEquals("My Car", ProfileKit.user(carId).carName)
        shadowOf(activity).receiveResult(edit.intent, shadowOf(name).resultCode, shadowOf(name).resultIntent)
        assertEquals("My Car", card.profileInfoCarName.text.toString())

        // login QR: the phone scans it, the auth poll binds it as the child account
        runUntil { ProfileKit.qr("login", carId) != null }
        // Kept so the wait after unbinding can tell a newly issued login QR from this one.
        val used = ProfileKit.qr("login", carId)!!.authCode
        call("qr/scan", phone.second, form("auth_code", used))
        // The card shows the child as a fixed prefix plus the phone's id, and the server records
        // the car as the phone's childId.
        runUntil(20) { card.profileInfoChildName.text.toString() == "车友${phone.first}" }
        assertEquals(carId, ProfileKit.user(phone.first).childId)

        // unbinding the child account: a fresh login QR is shown, and another phone scanning it is the new child
        Tap.click(card.profileChildAvatar)
        // Confirming the unbind clears the phone's childId on the server and brings up a new login
        // QR, which the next phone then scans.
        ProfileKit.click(ShadowDialog.getLatestDialog().window!!.decorView, ResUtil.getString(R.string.confirm))
        runUntil { ProfileKit.user(phone.first).childId.isEmpty() }
        runUntil { ProfileKit.qr("login", carId)!!.authCode != used }
        val next = TestServer.newUser("phone2-profile-home")
        call("qr/scan", next.second, form("auth_code", ProfileKit.qr("login", carId)!!.authCode))
        runUntil(20) { card.profileInfoChildName.text.toString() == "车友${next.first}" }
        // The car name edited earlier survives the rebind.
        assertEquals("My Car", card.profileInfoCarName.text.toString())
        controller.pause().stop().destroy() // HomeActivity is singleTask: its tab fragments are singletons
    }

    @Test
    fun carNameAndPlate() {
        val carId = ProfileKit.login("dev-car-name")
        val name = Robolectric.buildActivity(BindCarNameActivity::class.java).setup().get()
        val edit = ProfileKit.first<EditText>(name.window.decorView)!!
        // A name made only of spaces, submitted with done, must leave the page open.
        edit.setText("  ")
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(!name.isFinishing)

        val plat = Robolectric.buildActivity(BindCarPlatActivity::class.java).setup().get()
        val root = plat.window.decorView
        // Idles before the lookup so the list has bound its rows. It then clicks the row itself
        // when col is negative, or otherwise the col-th key inside that row, and idles again so
        // the input is applied.
        fun key(list: Int, row: Int, col: Int = -1) {
            shadowOf(plat.mainLooper).idle()
            val holder = root.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(row)!!
            Tap.click(if (col < 0) holder.itemView else holder.itemView.findViewById<ViewGroup>(R.id.input_text_view_character).getChildAt(col))
            shadowOf(plat.mainLooper).idle()
        }
        key(R.id.input_view_province, 0) // 京
        key(R.id.input_view_character, 2, 0) // A
        (0..4).forEach { key(R.id.input_view_character, 0, it) } // 1 to 5
        // Clicking the title bar saves the plate and finishes the page with result code 10000.
        Tap.click(root.findViewById<android.view.View>(R.id.titleBarManager))
        runUntil { plat.isFinishing }
        assertEquals(10000, shadowOf(plat).resultCode)
        // The plate is stored on the server and in the user store with a dot after the first two
        // characters, so 京, A and 1 to 5 become 京A·12345.
        assertEquals("京A·12345", ProfileKit.user(carId).carPlate)
        assertEquals("京A·12345", AppKV.user().getString("vehicle_car_plat"))
    }
}
