/*
 * Runs MainActivity's start sequence under Robolectric against the local test server and checks
 * which page, toast, dialog or next activity each situation leads to. start() builds MainActivity
 * and returns its data binding. awaitStarted and awaitDialog poll until the app starts a given
 * activity or shows a dialog. boundUser prepares a server account with a verified phone and stores
 * its device id and policy acceptance in AppKV, so a start logs in as that user. Preferences are
 * cleared before each test; afterwards every built activity is torn down and the base URL and car
 * properties are reset, since some tests change them.
 */
package com.bradetro.horn.main

import com.bradetro.horn.Tap
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.apl.APLCarManager
import com.bradetro.horn.common.bean.MainPagerType
import com.bradetro.horn.common.dialog.FloatViewDialog
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.databinding.ActivityMainBinding
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.login.AccountActivity
import com.bradetro.horn.login.viewmodel.AccountViewModel
import com.bradetro.horn.net.Api
import com.bradetro.horn.profile.subscribe.ProfileSubscribeActivity
import com.bradetro.horn.webview.WebActivity
import hornserver.HornServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start as its users go through it: policy, slogan, login (server, IM), phone binding, home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is started when the test instance is built; restore uses its port to point the
     * app back at it.
     */
    private val server = TestServer.start()

    @Before
    fun reset() {
        // commit() clears synchronously, before any activity reads the stored values.
        AppKV.global().edit().clear().commit()
        AppKV.user().edit().clear().commit()
    }

    /**
     * Every controller built here, so restore can pause, stop and destroy them after each test.
     */
    private val built = mutableListOf<ActivityController<out Activity>>()

    @After
    fun restore() {
        built.forEach { it.pause().stop().destroy() }
        // loginFailuresShowTheirDialogs points the base URL at a second server, so the main
        // server's URL is put back here.
        System.setProperty(Api.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        System.clearProperty("horn.car.vin")
        System.clearProperty("horn.car.model")
    }

    private lateinit var main: MainActivity

    private fun start(): ActivityMainBinding {
        main = Robolectric.buildActivity(MainActivity::class.java).also { built.add(it) }.setup().get()
        // The binding is taken from the first child of the content frame, the root that
        // MainActivity inflated.
        return DataBindingUtil.getBinding(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    private fun awaitStarted(cls: Class<out Activity>): Intent {
        var found: Intent? = null
        // Drains the queue of started-activity intents and skips any of other classes until one
        // for cls turns up; skipped intents are consumed. break leaves the inner loop when the
        // queue is empty so runUntil can idle and check again. If none turns up in time, found!!
        // throws.
        runUntil(20) {
            while (found == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    private fun awaitDialog(): Dialog {
        // The latest dialog is returned even if the wait runs out, so it may be null or not
        // showing.
        runUntil(20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A user of the server whose phone is bound, logging in from [device]; answers its id. */
    private fun boundUser(device: String, phone: String): String {
        val (id, sig) = TestServer.newUser(device)
        call("sms/send", sig, form("phone", phone))
        // The phone is verified with the first code the server stored for it.
        call("sms/verify", sig, form("phone", phone, "code", server.store.smsCodes[phone]!![0]))
        // With this device id and the policy accepted, the app logs in as this user and skips the
        // policy page.
        AppKV.global().put("unique_device_id", device)
        AppKV.global().put("is_accept_policy", true)
        return id
    }

    @Test
    fun firstStartPolicyThenPhoneBindingThenHome() {
        val b = start()
        runUntil { b.type?.value == MainPagerType.POLICY }
        Tap.click(b.mainPolicy.mainPolicyNext)
        // Next without the agree box only shows a toast, and the page stays.
        runUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.main_policy_select_agree_first) }
        val tip = b.mainPolicy.mainPolicy
        val links = (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java)
        // The policy text holds exactly two clickable links, and each must start WebActivity.
        assertEquals(2, links.size)
        for (link in links) {
            link.onClick(tip)
            assertEquals(WebActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // Brings MainActivity back as if the user returned from the web page.
            built[0].pause().stop().restart().resume() // back from the web page
        }
        Tap.click(b.mainPolicy.mainPolicyAgree)
        Tap.click(b.mainPolicy.mainPolicyNext)
        runUntil { b.type?.value == MainPagerType.SLOGAN }
        val page = awaitStarted(AccountActivity::class.java)
        // About 2 s of repeated idling, then the queue must be empty: the slogan step starts the
        // account page only once.
        repeat(100) { runUntil { true }; Thread.sleep(20) }
        assertNull("one login, one phone binding page", shadowOf(app).nextStartedActivity)
        // The account page is built from the intent the app itself sent.
        val account = Robolectric.buildActivity(AccountActivity::class.java, page).also { built.add(it) }.setup().get()
        assertTrue(AppKV.global().getBoolean("is_accept_policy"))

        val phone = "13900000006"
        com.bradetro.horn.profile.ProfileKit.type(account, phone)
        Tap.click(account.findViewById<View>(R.id.account_obtain_code))
        runUntil { server.store.smsCodes[phone] != null }
        // The code is typed only once the view model reports the code-input state.
        runUntil { account.getViewModel().verifiyCodeLiveData.value == AccountViewModel.CodeStatus.INPUT_CODE }
        com.bradetro.horn.profile.ProfileKit.type(account, server.store.smsCodes[phone]!![0])
        awaitStarted(HomeActivity::class.java)
        assertTrue(account.isFinishing)
        // The phone must now be bound on the server to the user whose device id the app stored.
        assertEquals(phone, server.store.users.values.first { it.device == AppKV.global().getString("unique_device_id") }.phone)
    }

    @Test
    fun aCodeAskedForAgainAfterTheCountdownIsCheckedAlone() {
        com.bradetro.horn.profile.ProfileKit.login("dev-code-again")
        val account = Robolectric.buildActivity(AccountActivity::class.java).also { built.add(it) }.setup().get()
        val phone = "13900000007"
        com.bradetro.horn.profile.ProfileKit.type(account, phone)
        Tap.click(account.findViewById<View>(R.id.account_obtain_code))
        runUntil { account.getViewModel().verifiyCodeLiveData.value == AccountViewModel.CodeStatus.INPUT_CODE }
        // two digits typed, then the code's time runs out and a new code is asked for
        com.bradetro.horn.profile.ProfileKit.type(account, "12")
        // Runs the looper past the countdown so the obtain-code button asks for a new code.
        shadowOf(account.mainLooper).idleFor(java.time.Duration.ofSeconds(61))
        Tap.click(account.findViewById<View>(R.id.account_obtain_code))
        runUntil { account.getViewModel().verifiyCodeLiveData.value == AccountViewModel.CodeStatus.INPUT_CODE }
        // Typing only the new code must reach home; the two stale digits typed earlier are not
        // joined to it.
        com.bradetro.horn.profile.ProfileKit.type(account, server.store.smsCodes[phone]!![0])
        awaitStarted(HomeActivity::class.java)
    }

    @Test
    fun rejectingThePolicyExitsWithoutEndingTheProcess() {
        val b = start()
        runUntil { b.type?.value == MainPagerType.POLICY }
        Tap.click(b.mainPolicy.mainPolicyReject)
        // Only isFinishing is asserted; rejecting finishes MainActivity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun boundPhoneGoesStraightHome() {
        boundUser("dev-bound", "13900000106")
        start()
        awaitStarted(HomeActivity::class.java)
    }

    @Test
    fun offlineShowsNetErrorAndRefreshRetriesOnceOnline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = cm.activeNetworkInfo
        // A null active network makes the app treat itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        AppKV.global().put("is_accept_policy", true)
        val b = start()
        runUntil { b.includeNet.root.visibility == View.VISIBLE }
        Tap.click(b.includeNet.netErrorRefresh)
        // Refreshing while still offline shows a toast and starts nothing.
        runUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.net_work_error) }
        assertNull(shadowOf(app).nextStartedActivity)
        // Restores the network info captured before the test.
        shadowOf(cm).setActiveNetworkInfo(online)
        Tap.click(b.includeNet.netErrorRefresh)
        awaitStarted(AccountActivity::class.java)
    }

    @Test
    fun loginFailuresShowTheirDialogs() {
        // A second server on port 0, i.e. any free port, whose routes the test overrides to
        // refuse.
        val refusing = HornServer.start(0)
        try {
            System.setProperty(Api.BASE_URL_PROPERTY, "http://127.0.0.1:${refusing.port()}/")
            AppKV.global().put("is_accept_policy", true)
            // The IM side refuses the sig: the IM-error dialog (FloatViewDialog type 4).
            refusing.on("/im/login") { throw HornServer.Refusal(401, "refused") }
            start()
            assertEquals(4, awaitStarted(FloatViewDialog::class.java).getIntExtra("custom_view_type", 0))
            // The server refuses the login while online: the main page's own dialog.
            refusing.on("/login/device") { throw HornServer.Refusal(500, "refused") }
            start()
            assertEquals(app.getString(R.string.main_regs_im_fail), awaitDialog().text(R.id.dialog_common_tip))
        } finally {
            // Stopped in finally so a failed assertion does not leave it running; restore puts the
            // base URL back.
            refusing.stop()
        }
    }

    @Test
    fun vipExpiringWithinTwoDaysAsksToSubscribe() {
        val id = boundUser("dev-vip", "13900000206")
        server.store.users[id]!!.vipType = 1
        // Expiry in seconds, 24 h from now, which the dialog reports as 1 day left.
        server.store.users[id]!!.vipExpire = System.currentTimeMillis() / 1000 + 24 * 3600
        start()
        var dialog = awaitDialog()
        assertEquals(app.getString(R.string.profile_info_subscribe_soon_expire, 1), dialog.text(R.id.dialog_common_tip))
        Tap.click(dialog.findViewById<View>(R.id.dialog_right_btn))
        // -1 is the default, so the assert also fails if remain_days is missing.
        assertEquals(1, awaitStarted(ProfileSubscribeActivity::class.java).getIntExtra("remain_days", -1))

        // Starting again shows the same dialog; its left button continues to home.
        start()
        dialog = awaitDialog()
        Tap.click(dialog.findViewById<View>(R.id.dialog_left_btn))
        awaitStarted(HomeActivity::class.java)
    }

    @Test
    fun bydStartWaitsForTheCarsVin() {
        ExApplication.flavorType = "byd"
        APLCarManager.getInstance().initCarAutoApi(app, "byd")
        // The byd flavour needs the car body-work permission from the car API before it reads the
        // VIN.
        shadowOf(app).grantPermissions(APLCarManager.getInstance().carAutoApi!!.carPermissionApi!!.obtainCarBodyWorkPermission())
        AppKV.global().put("is_accept_policy", true)
        start()
        val dialog = awaitDialog()
        assertEquals(app.getString(R.string.float_view_vin_code_not_allow_content), dialog.text(R.id.dialog_common_tip))
        repeat(50) { runUntil { true }; Thread.sleep(10) }
        // While the VIN dialog is up, no activity is started.
        assertNull(shadowOf(app).nextStartedActivity)
        // no VIN yet: the retry shows it invalid and sends nothing to the server (car/config)
        val out = java.io.ByteArrayOutputStream()
        val console = System.out
        System.setOut(java.io.PrintStream(out, true))
        try {
            Tap.click(dialog.findViewById<View>(R.id.dialog_right_btn))
            // The invalid text is formatted with an empty VIN.
            runUntil { awaitDialog().text(R.id.dialog_common_tip) == app.getString(R.string.float_view_vin_code_invalid, "") }
            repeat(50) { runUntil { true }; Thread.sleep(10) }
        } finally {
            System.setOut(console)
        }
        assertTrue("/car/config" !in out.toString())

        // Once these properties supply a VIN and model, the retry goes on to the account page.
        System.setProperty("horn.car.vin", "LGXCE4CB0P0000006")
        System.setProperty("horn.car.model", "7")
        Tap.click(awaitDialog().findViewById<View>(R.id.dialog_right_btn))
        awaitStarted(AccountActivity::class.java)
        // the VIN and model the car gave reached the server (car/config), and the login is that car's
        val car = server.store.users.values.single { it.device == "LGXCE4CB0P0000006" }
        // car/config can arrive after the account page starts, so the test waits for the VIN to be
        // stored.
        runUntil(20) { car.vin.isNotEmpty() }
        assertEquals("LGXCE4CB0P0000006" to 7, car.vin to car.carModel)
    }
}
