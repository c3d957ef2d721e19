/*
 * Drives the home screen under Robolectric against TestServer. Before each test, both key-value
 * stores and the global mute and tab statics are reset. A fresh device is then logged in, and the
 * account is stored the way the app's login stores it. Each activity built through build is
 * recorded and torn down after the test, so the single-instance tab pages can be hosted again.
 * Tests open the plus menu, tap rows of its static or dynamic list by index, and check the pager
 * position, started activities, dialogs and stored flags. Server-driven state is awaited with
 * runUntil rather than assumed to be ready.
 */
package com.bradetro.horn.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.databinding.PopWindowLayoutBinding
import com.bradetro.horn.R
import com.bradetro.horn.Tap
import com.bradetro.horn.TestServer
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.contact.friends.AddFriendsActivity
import com.bradetro.horn.contact.group.GroupChatMemberActivity
import com.bradetro.horn.home.adapter.HomeTabAdapter
import com.bradetro.horn.phone.PhoneHomeActivity
import com.bradetro.horn.speech.chatlist.SpeechChatActivity
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.webview.WebActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The home screen: tabs, the plus menu, mute all, the guides, the config banner; the phone flavour's home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        // The stores and statics outlive an activity. Without this reset, flags such as
        // home_menu_click or the guide keys left by an earlier test would hide the red dot and the
        // guides.
        AppKV.global().edit().clear().commit()
        AppKV.user().edit().clear().commit()
        Global.muteAllOn = false
        HomeActivity.SELECTED_TAB = HomeTabEntry.SPEECH
        // What the start's login stores (MainViewModel): the account, its sig and the self user.
        val json = TestServer.call("login/device", null, TestServer.form("unique_id", "dev-home-${System.nanoTime()}"))
        val account = Gson().fromJson(json, Account::class.java)
        AppKV.user().put("vehicle_account", json.toString())
        AppKV.user().put(Constant.UNIQUE_USER_ID, account.v2xUserId)
        AppKV.user().put(Constant.UNIQUE_USER_SIG, account.userSig)
        ViewUtils.cacheAccount(account)
    }

    private val built = mutableListOf<ActivityController<out Activity>>()

    /** The tab pages are single instances: each test's screens are destroyed so the next can host them. */
    @After
    fun destroy() = built.forEach { it.pause().stop().destroy() }

    /**
     * The controller is recorded before setup runs, so even an activity whose setup throws is
     * still destroyed in destroy.
     */
    private fun <A : Activity> build(cls: Class<A>) = Robolectric.buildActivity(cls).also { built.add(it) }.setup()

    /**
     * Idling runs the work posted during creation and resume before the test looks at the views.
     */
    private fun home(): HomeActivity = build(HomeActivity::class.java).get().also { shadowOf(it.mainLooper).idle() }

    /**
     * Takes the next started activity off the shadow's queue, or returns null if none was started.
     */
    private fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /** The rows of the menu shown last, as its window lays them out. */
    private fun menuRows(dynamic: Boolean): RecyclerView {
        shadowOf(app.mainLooper).idle()
        // The double-bang fails the test if the popup's content view was not inflated through data
        // binding.
        val menu = DataBindingUtil.getBinding<PopWindowLayoutBinding>(shadowOf(app).latestPopupWindow.contentView)!!
        return if (dynamic) menu.popDynamicRecyclerView else menu.popRecyclerView
    }

    /**
     * Opens the plus menu afresh and taps the row at that index in the static or the dynamic list.
     * It then idles so the work the tap posted has run.
     */
    private fun tapMenu(home: HomeActivity, row: Int, dynamic: Boolean = false) {
        Tap.click(home.binding.homeMenuLayout)
        Tap.click(menuRows(dynamic).getChildAt(row))
        shadowOf(home.mainLooper).idle()
    }

    @Test
    fun tabsSwitchPages() {
        // The controller is kept so that a new intent can be delivered to the running activity
        // later.
        val controller = build(HomeActivity::class.java)
        val home = controller.get()
        val pager = home.binding.mainViewPager
        assertEquals(HomeTabEntry.SPEECH.ordinal, pager.currentItem)
        // The tab strip holds only SPEECH and USB. Contacts and mine are switched through their
        // own views.
        assertEquals(listOf(HomeTabEntry.SPEECH, HomeTabEntry.USB), (home.binding.homeMainTabEntrance.adapter as HomeTabAdapter).getOriginData())
        Tap.click(home.binding.homeTabContact)
        assertEquals(HomeTabEntry.CONTACT.ordinal, pager.currentItem)
        Tap.click(home.binding.homeTabMine)
        assertEquals(HomeTabEntry.MINE.ordinal, pager.currentItem)
        Tap.click((home.binding.homeMainTabEntrance.getChildAt(0) as ViewGroup).getChildAt(0))
        assertEquals(HomeTabEntry.SPEECH.ordinal, pager.currentItem)
        // the menu tip belongs to the speech tab: it goes on the USB tab
        assertEquals(View.VISIBLE, home.binding.homeMenuTip.visibility)
        // Storage permissions and an external directory are put in place before the USB tab is
        // opened.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        Tap.click((home.binding.homeMainTabEntrance.getChildAt(1) as ViewGroup).getChildAt(0))
        assertEquals(HomeTabEntry.USB.ordinal, pager.currentItem)
        assertEquals(View.GONE, home.binding.homeMenuTip.visibility)
        // The operate banner's profile link: jump_path 3.
        controller.newIntent(Intent().putExtra(HomeActivity.JUMP_PATH, 3))
        assertEquals(HomeTabEntry.MINE.ordinal, pager.currentItem)
    }

    @Test
    fun plusMenuItems() {
        val home = home()
        assertEquals(View.VISIBLE, home.binding.homeMenuTip.visibility)
        // the server's plus menu is newer than any seen: a red dot until the menu is opened
        runUntil { home.binding.homeMenuRedDot.visibility == View.VISIBLE }
        // Opening the menu sets home_menu_click, which hides both the tip and the red dot. Row 1
        // shows the self QR dialog.
        tapMenu(home, 1)
        assertEquals(View.GONE, home.binding.homeMenuTip.visibility)
        assertEquals(View.GONE, home.binding.homeMenuRedDot.visibility)
        assertTrue(AppKV.global().getBoolean("home_menu_click"))
        assertTrue(ShadowDialog.getLatestDialog() is HomeSelfQRDialog)
        ShadowDialog.getLatestDialog().dismiss()

        tapMenu(home, 2)
        val picker = shadowOf(app).nextStartedActivityForResult
        assertEquals(GroupChatMemberActivity::class.java.name, picker.intent.component!!.className)
        // Row 2 opens the member picker for a result with request code 256.
        assertEquals(256, picker.requestCode)
        tapMenu(home, 3)
        assertEquals(AddFriendsActivity::class.java.name, started())
        tapMenu(home, 4)
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("add_friend_group", false))
        tapMenu(home, 5)
        assertTrue(ShadowDialog.getLatestDialog() is HomeAddWXFriendDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The WeChat dialog is closed before the next row is tapped.
        home.dismissWxDlg()
        tapMenu(home, 0)
        assertEquals(HomeTabEntry.MINE.ordinal, home.binding.mainViewPager.currentItem)

    }

    @Test
    fun configOptionsJoinATalkAndShowTheBlueHorn() {
        // Location permissions are granted before home is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = home()
        // The server's config: a group talk, a same-city talk (location) and the blue horn.
        runUntil { Global.hornConfig?.plusMenu?.options?.size == 3 }
        tapMenu(home, 0, dynamic = true)
        // The join goes through the server, so the chat screen starts only later.
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(SpeechChatActivity::class.java.name, chat.component!!.className)
        assertTrue(chat.getBooleanExtra(SpeechChatActivity.CONTACT_IS_GROUP, false))
        // The talk room the server put us in: the next car to join lands there too.
        val room = TestServer.call("talk/join", TestServer.newUser("dev-home-peer").second, TestServer.form("type", "2"))
        assertEquals(room.get("peer_id").asString, (chat.getSerializableExtra(SpeechChatActivity.CONTACT_USER) as ContactUser).groupId)
        tapMenu(home, 2, dynamic = true)
        val tabs = (home.binding.homeMainTabEntrance.adapter as HomeTabAdapter).getOriginData()
        // The blue horn tab is put first, and the pager switches to it.
        assertEquals(listOf(HomeTabEntry.BLUE_HORN, HomeTabEntry.SPEECH, HomeTabEntry.USB), tabs)
        assertEquals(HomeTabEntry.BLUE_HORN.ordinal, home.binding.mainViewPager.currentItem)
        assertTrue(AppKV.global().getBoolean(Constant.SHOW_BLUE_HORN))
        tapMenu(home, 2, dynamic = true)
        // A second tap still leaves three tabs.
        assertEquals(3, tabs.size)
    }

    @Test
    fun muteAllFlipsAndPersists() {
        val home = home()
        Tap.click(home.binding.homeTopBarMuteAll)
        // The first tap turns mute on, stores the flag and shows a popup. The second tap clears
        // the flag.
        assertTrue(Global.muteAllOn)
        assertTrue(AppKV.global().getBoolean("mute_toggle_set"))
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
        Tap.click(home.binding.homeTopBarMuteAll)
        assertFalse(AppKV.global().getBoolean("mute_toggle_set"))
    }

    @Test
    fun guidesShowOnceAndLeadToTheWeChatFriendDialog() {
        val controller = build(HomeActivity::class.java)
        val home = controller.get()
        val guide = home.binding.userGuideView
        // The setting guide points at this tip inside the speech page's fragment.
        val tip = home.fragmentList[HomeTabEntry.SPEECH.ordinal].requireView().findViewById<View>(R.id.blue_horn_send_msg_tip)
        // the plus button's guide, then the setting tip's, each over its view; the other's show does not replace it
        for ((key, target) in listOf(Constant.USER_GUIDE_PLUS to home.binding.homeMenu, Constant.USER_GUIDE_SETTING to tip)) {
            runUntil { guide.visibility == View.VISIBLE }
            // Lets the guide's delayed layout over its target finish before reaching and touching
            // it.
            shadowOf(home.mainLooper).idleFor(java.time.Duration.ofMillis(500))
            Tap.reach(target)
            // A down and up at the guide's corner dismiss it. The key is passed as the assertion
            // message, so a failure names the guide.
            Tap.touch(guide, MotionEvent.ACTION_DOWN, 1f, 1f)
            Tap.touch(guide, MotionEvent.ACTION_UP, 1f, 1f)
            assertTrue(key, AppKV.global().getBoolean(key))
        }
        assertEquals(View.GONE, guide.visibility)
        assertTrue(ShadowDialog.getLatestDialog() is HomeAddWXFriendDialog)
        assertTrue(AppKV.global().getBoolean("user_guide_wx_friend"))
        // none shows again back on home, on the speech or the contacts tab
        controller.pause().resume()
        Tap.click(home.binding.homeTabContact)
        controller.pause().resume()
        shadowOf(home.mainLooper).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(View.GONE, guide.visibility)
    }

    @Test
    fun theOperatorsBannerShowsAndOpensItsLink() {
        // Set before home is built, and cleared in finally so later tests in the same JVM start
        // without a banner.
        System.setProperty("horn.operate.img", "https://banner.example/a.png")
        System.setProperty("horn.operate.url", "https://banner.example/offer")
        try {
            val home = home()
            runUntil { home.binding.operateView.visibility == View.VISIBLE }
            Tap.click(home.binding.operateView.findViewById(R.id.operate_img))
            val web = shadowOf(app).nextStartedActivity
            // Comparing pairs checks the target class and the URL in one assertion.
            assertEquals(WebActivity::class.java.name to "https://banner.example/offer", web.component!!.className to web.getStringExtra("web_url"))
            assertEquals(View.GONE, home.binding.operateView.visibility)
            // The click is reported to the server, which records an event ending in ":1:click".
            runUntil { TestServer.server.store.operateEvents.any { it.endsWith(":1:click") } }
        } finally {
            System.clearProperty("horn.operate.img")
            System.clearProperty("horn.operate.url")
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-port-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    fun phoneFlavourHomeShowsTheSpeechList() {
        val home = build(PhoneHomeActivity::class.java).get()
        shadowOf(home.mainLooper).idle()
        assertEquals(HomeTabEntry.SPEECH.ordinal, home.binding.mainViewPager.currentItem)
        // Checks that the menu tip can be reached on the narrow portrait screen as well.
        Tap.reach(home.binding.homeMenuTip) // on the narrow portrait screen too
    }
}
