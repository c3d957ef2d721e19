/*
 * Opens each profile sub-screen on its own with Robolectric and works it as a user would, checking
 * dialogs, started activities, stored settings and colors. Activities that the app starts are read
 * from the application shadow's started-activity queue, and the test then builds them from those
 * intents. The about test covers three policy dialogs, the web page and unregistering. The exit
 * test leads to the phone binding page, whose code request reaches the server. The settings test
 * checks the overlay-permission fallback and the countdown dialog, and the skin test checks text
 * and window colors after each choice.
 */
package com.bradetro.horn.profile

import com.bradetro.horn.Tap
import android.content.Intent
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.databinding.ProfileSkinLayoutBinding
import androidx.core.content.ContextCompat
import com.bradetro.horn.R
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.dialog.FloatViewDialog
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.login.AccountActivity
import com.bradetro.horn.main.MainActivity
import com.bradetro.horn.profile.about.ProfileAboutActivity
import com.bradetro.horn.profile.about.ProfileAboutFragment
import com.bradetro.horn.profile.feedback.ProfileFeedbackActivity
import com.bradetro.horn.profile.feedback.ProfileFeedbackFragment
import com.bradetro.horn.profile.setting.ProfileSettingActivity
import com.bradetro.horn.profile.setting.ProfileSettingFragment
import com.bradetro.horn.profile.skin.ProfileSkinActivity
import com.bradetro.horn.skin.SkinManager
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.webview.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** The profile's sub-screens: about (policies, web page, logout), feedback, settings and skin. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    /**
     * A getter, so each use reads the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun aboutPoliciesWebPageAndLogout() {
        val carId = ProfileKit.login("dev-about")
        val activity = Robolectric.buildActivity(ProfileAboutActivity::class.java).setup().get()
        shadowOf(activity.mainLooper).idle()
        val about = activity.supportFragmentManager.fragments.filterIsInstance<ProfileAboutFragment>().single().binding
        // Each policy button opens a dialog with its title and a WebView pointed at its page; the
        // shadow WebView loads nothing, so the test fires onPageFinished itself before closing the
        // dialog with got_it.
        listOf(Triple(about.profileAboutPolicy, R.string.terms_title_privacy, "privacy.html"),
            Triple(about.profileAboutService, R.string.terms_title_serving, "termsservice.html"),
            Triple(about.profileAboutSafeRule, R.string.account_safe_rule_service, "saferuler.html")).forEach { (button, title, page) ->
            Tap.click(button)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertNotNull(ProfileKit.find(dialog.window!!.decorView, ResUtil.getString(title)))
            val web = ProfileKit.first<WebView>(dialog.window!!.decorView)!!
            assertTrue(shadowOf(web).lastLoadedUrl.endsWith(page))
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            ProfileKit.click(dialog.window!!.decorView, ResUtil.getString(R.string.got_it))
            assertFalse(dialog.isShowing)
        }

        // The ICP entry starts WebActivity; the test rebuilds it with web_url set to the test
        // server's /app/config and the bottom bar on, then checks that this exact URL is loaded
        // and that the back button finishes the page.
        Tap.click(about.profileAboutIcp)
        val web = app.nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        val page = "http://127.0.0.1:${TestServer.server.port()}/app/config"
        val webActivity = Robolectric.buildActivity(WebActivity::class.java,
            web.putExtra("web_url", page).putExtra("has_bottom_bar", true)).setup().get()
        assertEquals(page, shadowOf(ProfileKit.first<WebView>(webActivity.window.decorView)).lastLoadedUrl)
        ProfileKit.click(webActivity.window.decorView, ResUtil.getString(R.string.shell_web_back))
        assertTrue(webActivity.isFinishing)

        // Confirming unregister restarts MainActivity with FLAG_ACTIVITY_CLEAR_TASK, clears the
        // user's sig on the server and removes the stored vehicle_account.
        Tap.click(about.profileAboutUnregister)
        ProfileKit.click(ShadowDialog.getLatestDialog().window!!.decorView, ResUtil.getString(R.string.confirm))
        var start: Intent? = null
        // start ?: keeps the first MainActivity intent found and ends the wait once it is set;
        // other started activities are skipped.
        runUntil { start = start ?: app.nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }; start != null }
        assertTrue(start!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(ProfileKit.user(carId).sig)
        assertNull(AppKV.user().getString("vehicle_account"))
    }

    @Test
    fun exitThenThePhoneBindingPageSendsTheCode() {
        ProfileKit.login("dev-exit")
        val activity = Robolectric.buildActivity(ProfileAboutActivity::class.java).setup().get()
        shadowOf(activity.mainLooper).idle()
        Tap.click(activity.supportFragmentManager.fragments.filterIsInstance<ProfileAboutFragment>().single().binding.profileAboutExit)
        // 退出 asks first; its 确定 goes to the account page
        val exit = Robolectric.buildActivity(FloatViewDialog::class.java, app.nextStartedActivity).setup().get()
        // The exit dialog is a FloatViewDialog activity whose right button reads confirm; clicking
        // its countdown layout finishes it and starts AccountActivity.
        assertEquals(ResUtil.getString(R.string.confirm), exit.findViewById<TextView>(R.id.dialog_right_btn).text.toString())
        Tap.click(exit.findViewById(R.id.dialog_count_down_layout))
        assertTrue(exit.isFinishing)
        val page = app.nextStartedActivity
        assertEquals(AccountActivity::class.java.name, page.component!!.className)
        val account = Robolectric.buildActivity(AccountActivity::class.java, page).setup().get()
        val phone = "13900000107"
        // Typing the number on the keypad and requesting a code must make the server store an SMS
        // code for that number within the wait.
        ProfileKit.type(account, phone)
        Tap.click(account.findViewById(R.id.account_obtain_code))
        runUntil(30) { TestServer.server.store.smsCodes[phone] != null }
    }

    @Test
    fun feedbackShowsItsPage() {
        val activity = Robolectric.buildActivity(ProfileFeedbackActivity::class.java).setup().get()
        shadowOf(activity.mainLooper).idle()
        // The page's title is the feedback label; the tip's text must equal profile_feed_back_tip.
        assertNotNull(ProfileKit.find(activity.window.decorView, ResUtil.getString(R.string.profile_info_feed_back)))
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFeedbackFragment>().single().binding
        Tap.reach(page.profileUserFeedBackQr)
        assertEquals(ResUtil.getString(R.string.profile_feed_back_tip), Tap.reach(page.profileUserFeedBackTip).let { (it as android.widget.TextView).text.toString() })
        // the page lies below the title bar, whose back button closes it
        fun top(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // The page's top, measured in window coordinates, must lie at or below the bottom edge of
        // the title bar.
        val bar = activity.findViewById<android.view.View>(R.id.title_bar)
        assertTrue(top(page.root) >= top(bar) + bar.height)
        Tap.click(activity.findViewById(R.id.titleBarBackTitleParent))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsOptionsAndPermissions() {
        // The overlay permission starts out denied.
        ShadowSettings.setCanDrawOverlays(false)
        val controller = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup()
        shadowOf(controller.get().mainLooper).idle()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<ProfileSettingFragment>().single()
        val b = fragment.binding
        val kv = AppKV.global()
        // Choosing real-time speech is stored as SPEECH_REAL right away.
        Tap.click(b.profileSpeechReal)
        assertEquals("SPEECH_REAL", kv.getString("speech_mode_toggle"))

        // without the overlay permission the hard key and the float horn fall back on return
        Tap.click(b.profilePreviousSettingOpen)
        Tap.click(b.profileInfoFloatOpen)
        // Pausing and resuming is the return from the permission page, and it is what makes both
        // values fall back here.
        controller.pause().resume()
        assertEquals("PREVIOUS_CONDITION", kv.getString(ViewUtils.HARD_KEY_TOGGLE))
        assertEquals("ALWAYS_CLOSE", kv.getString("float_window_toggle"))
        // granted on the permission page, both are kept on return
        Tap.click(b.profilePreviousSettingOpen)
        Tap.click(b.profileInfoFloatOpen)
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        assertEquals("PREVIOUS_OPEN", kv.getString(ViewUtils.HARD_KEY_TOGGLE))
        assertEquals("ALWAYS_OPEN", kv.getString("float_window_toggle"))

        Tap.click(b.profileFloatViewLab)
        val lab = Robolectric.buildActivity(FloatViewDialog::class.java, app.nextStartedActivity).setup().get()
        val gotIt = ProfileKit.find(lab.window.decorView, ResUtil.getString(R.string.got_it))!!
        Tap.apart(ProfileKit.find(lab.window.decorView, ResUtil.getString(R.string.profile_info_setting_lab_info))!!, gotIt)
        Tap.click(gotIt)
        assertTrue(lab.isFinishing)
        // the float horn's permission ask (opened as FloatView opens it) counts down beside 去开启, 确定 not repeated
        val askPage = Robolectric.buildActivity(FloatViewDialog::class.java, Intent(RuntimeEnvironment.getApplication(), FloatViewDialog::class.java)
            .putExtra("custom_view_type", 0).putExtra("custom_show_time", 20000L)).setup()
        // Built with the extras FloatView uses, view type 0 and a 20000 ms show time; the right
        // button must read the permission's positive label, and the countdown must read as a
        // number of seconds in parentheses.
        val ask = askPage.get()
        assertEquals(ResUtil.getString(R.string.float_view_permission_positive), ask.findViewById<TextView>(R.id.dialog_right_btn).text.toString())
        assertTrue(Regex("\\(\\d+s\\)").matches(ask.findViewById<TextView>(R.id.dialog_count_down).text))
        // closed with back, its countdown ends with it: no settings page opens later
        ShadowSettings.setCanDrawOverlays(false)
        // Drains activities started earlier, so the final check sees only those started after this
        // point.
        while (app.nextStartedActivity != null) continue
        ask.onBackPressed()
        askPage.pause().stop().destroy()
        // Advances the looper by 21 s, past the 20 s show time; nothing may start once the dialog
        // is gone.
        shadowOf(ask.mainLooper).idleFor(java.time.Duration.ofSeconds(21))
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun skinRetintsTheScreens() {
        val settings = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup().get()
        shadowOf(settings.mainLooper).idle()
        val page = settings.supportFragmentManager.fragments.filterIsInstance<ProfileSettingFragment>().single().binding
        // The skin page's binding is taken from the first child of its base_container.
        val skin = Robolectric.buildActivity(ProfileSkinActivity::class.java).setup().get()
        val b = DataBindingUtil.getBinding<ProfileSkinLayoutBinding>(
            skin.window.decorView.findViewById<ViewGroup>(R.id.base_container).getChildAt(0))!!
        val label = ProfileKit.find(skin.window.decorView, ResUtil.getString(R.string.profile_skin_night)) as TextView
        fun color(id: Int) = ContextCompat.getColor(settings, id)
        // the texts of the skin page and of the settings page behind it, and the window under them
        fun assertSkin(text: Int, window: Int) {
            // Both the settings page's texts and the skin page's night label must follow the
            // chosen skin, which shows the change reaches the screen behind as well.
            listOf(page.floatViewHorn.floatViewName, page.profileSteerWheelSetting, label).forEach { assertEquals(color(text), it.currentTextColor) }
            assertEquals(color(window), (skin.window.decorView.background as ColorDrawable).color)
        }

        // Night gives the skin named night with the night title and window colors, white gives
        // light with the default colors, and follow system turns on isFollowSystem.
        Tap.click(b.skinNight)
        assertEquals("night", SkinManager.get().skinName())
        assertSkin(R.color.font_color_title_night, R.color.window_background_night)
        Tap.click(b.skinWhite)
        assertEquals("light", SkinManager.get().skinName())
        assertSkin(R.color.font_color_title, R.color.window_background)
        Tap.click(b.skinFollowSystem)
        assertTrue(SkinManager.get().isFollowSystem())
    }
}
