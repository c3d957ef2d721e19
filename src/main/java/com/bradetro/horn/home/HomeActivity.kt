/*
 * Hosts the app's home screen: one fragment per HomeTabEntry, held in a ViewPager2 that cannot be
 * swiped, with a strip of tab buttons, a plus menu and a mute-all toggle above it. onCreate builds
 * fragmentList and homeMainTab before initViews, because the pager and the tab strip read both
 * lists. Every page change goes through onTabChanged, which writes SELECTED_TAB and tabLiveData
 * and then moves the pager; the tab views and HomeTabAdapter share tabLiveData. The BLUE_HORN and
 * USB pages open only after permission callbacks succeed. Flags kept in AppKV (show_blue_horn,
 * home_menu_click, plus_menu_version, the user_guide keys) carry menu and guide state across
 * launches.
 */
package com.bradetro.horn.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.apl.APLCarManager
import com.bradetro.horn.base.BaseFragment
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.bean.HornConfig
import com.bradetro.horn.common.bean.PlusOption
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.common.runtime.skins.Skin
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.DeviceUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.contact.friends.AddFriendsActivity
import com.bradetro.horn.contact.group.GroupChatMemberActivity
import com.bradetro.horn.contact.group.GroupMemberType
import com.bradetro.horn.databinding.ActivityHomeLayoutBinding
import com.bradetro.horn.debug.DebugActivity
import com.bradetro.horn.home.adapter.HomeTabAdapter
import com.bradetro.horn.home.menu.HomeMenuPop
import com.bradetro.horn.home.menu.HomeMutePop
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.map.location.LocationProvider
import com.bradetro.horn.pop.control.PopMenuControl
import com.bradetro.horn.usb.home.UsbHomeFragment
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.TabView
import com.bradetro.horn.view.UserGuideClipView
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback
import kotlin.jvm.JvmStatic

/**
 * Serves as its own tab listener, so taps from the TabViews and the strip adapter all come back to
 * onTabChanged. It also acts as the user-guide callback, so nextUserGuide is how the guide overlay
 * moves on to its next step.
 */
open class HomeActivity : SimpleBaseActivity(), TabView.OnTabChangeListener, UserGuideClipView.IUserGuideCallback {

    lateinit var binding: ActivityHomeLayoutBinding
    private var addWXFriendDialog: HomeAddWXFriendDialog? = null
    private var homeMenuPop: HomeMenuPop? = null
    /**
     * Entries come from values(), so they are in ordinal order. Because of that, a position in
     * fragmentList or in the pager equals the entry's ordinal.
     */
    private val tabEntries = HomeTabEntry.values()
    /**
     * Buttons shown in the horizontal tab strip. This is a subset of tabEntries, so a strip index
     * can differ from a pager position.
     */
    private val homeMainTab = mutableListOf<HomeTabEntry>()

    /**
     * Holds the selected pager position. It is written only after a switch is allowed, and is
     * shared with the adapter, both TabViews and HomeTabTracker.
     */
    private val tabLiveData = MutableResult<Int>()

    /**
     * Built on first use. refreshMainOption(false) short-circuits before touching it, so the first
     * real access is in initTabEntrance, after binding exists.
     */
    private val homeTabAdapter by lazy { HomeTabAdapter(this, this, tabLiveData) }

    /**
     * Filled once in onCreate and never reordered. judgeFilePermission casts by ordinal, so a
     * fragment's index must stay equal to its entry's ordinal.
     */
    val fragmentList = mutableListOf<BaseFragment>()
    /**
     * Main-thread handler, used to delay joinTalk in dynamicMenuOption.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Persistent key-value store for this screen's one-time flags and the last plus-menu version
     * seen.
     */
    private var globalKV = AppKV.global()

    /**
     * The order matters here. Data binding comes first, then the status height, then the two
     * lists, and only then initViews, because the views read the lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_layout)
        binding.lifecycleOwner = this
        val homeTabTopMargin = ResUtil.getDimensionPixelSize(this, R.dimen.home2_tab_img_margin_top)
        val statusBarHeight = DeviceUtil.getStatusBarHeight(this)
        LogUtil.d(
            TAG,
            "onCreate statusBarHeight $statusBarHeight, density:${resources.displayMetrics.density}"
        )
        // The top bar clears the status bar plus a margin. For example, a 24 px status bar with a
        // 16 px margin gives 40 px, which is bound as statusHeight.
        val startBarHeight = statusBarHeight + homeTabTopMargin
        LogUtil.d(TAG, "startBarHeight $startBarHeight")
        binding.statusHeight = startBarHeight
        // Fragment init
        fragmentList.clear()
        // Every entry gets a fragment, even the ones left out of the strip. That keeps
        // fragmentList index equal to ordinal.
        for ((index, tabEntry) in tabEntries.withIndex()) {
            val fragment = tabEntry.fragmentFactory(tabEntry)
            LogUtil.d(TAG, "onCreate called index:$index, fragment:$fragment")
            // The same stored flag is read on each pass. It only changes through
            // dynamicMenuOption.
            val showBlueHorn = globalKV.getBoolean("show_blue_horn", false)
            // Entries with ordinal 3 or 4 get a fragment but no button in the tab strip. Ordinal 0
            // is listed only once show_blue_horn is set.
            if (tabEntry.ordinal != 0 && tabEntry.ordinal != 3 && tabEntry.ordinal != 4 || (showBlueHorn && tabEntry.ordinal == 0)) {
                homeMainTab.add(tabEntry)
            }
            fragmentList.add(fragment)
        }
        // Runs after both lists are filled. initViewPager selects the first page, and
        // initTabEntrance feeds homeMainTab to the strip.
        initViews()
        ViewUtils.checkAccessService(this)
        ExApplication.get().appViewModel.toggleConfig()
        // The insets go on the root view after a 200 ms post. reloadContentView repeats this after
        // each configuration change.
        binding.root.postDelayed({
            ViewUtils.windowInsets(this, binding.root)
        }, 200)
    }

    /**
     * Clearing isOnStop here pairs with onStop setting it. The plus-menu guide is offered again on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        isOnStop = false
        showUserPlusGuide()
    }

    /**
     * Clears both global LiveData values while the screen is paused, so stale profile or IM events
     * are not kept in them.
     */
    override fun onPause() {
        super.onPause()
        Global.globalUserProfileChanged.value = null
        GlobalCallback.get().globalIMLiveData.value = null
    }

    override fun onStop() {
        super.onStop()
        isOnStop = true
    }

    /**
     * Lets another caller switch tabs on an activity that is already running, for example through
     * start with a JUMP_PATH extra.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.d(TAG, "onNewIntent called")
        val bundle = intent?.extras
        val targetIndex = bundle?.takeIf { it.containsKey(JUMP_PATH) }?.getInt(JUMP_PATH)
        // JUMP_PATH is read only when the extras carry it. Otherwise SELECTED_TAB is used.
        val selectTabIndex = targetIndex ?: HomeTabEntry.values().indexOf(SELECTED_TAB)

        // Example: extras holding jump_path=1 while the pager shows 1 means nothing happens.
        // Holding 2 calls onTabChanged(2), which still runs any permission check.
        val currentPosition = binding.mainViewPager.currentItem
        LogUtil.d(
            TAG,
            "onNewIntent called $currentPosition SELECT_TAB:$selectTabIndex"
        )
        if (selectTabIndex != currentPosition) {
            onTabChanged(selectTabIndex)
        }
    }

    /**
     * refreshMainOption is called with its default false, so it does nothing here. The order is
     * observers, then pager, then strip.
     */
    private fun initViews() {
        LogUtil.d(TAG, "initViews() called ${Global.muteAllOn}")
        // The icon follows the global mute state, which can already be set before this activity is
        // created.
        val muteAllResId = if (Global.muteAllOn) {
            R.drawable.mute_toggle_on
        } else {
            R.drawable.mute_toggle_off
        }
        showMenuTip()
        binding.homeTopBarMuteAll.setImageResource(muteAllResId)

        // Both TabViews report their taps to onTabChanged and observe tabLiveData to show their
        // selected state.
        binding.homeTabContact.setTabChangeListener(this, tabLiveData)
        binding.homeTabMine.setTabChangeListener(this, tabLiveData)

        binding.homeMenuLayout.setOnClickListener { onMenuCalled() }
        binding.homeTopBarMuteAll.setOnClickListener { onMuteAll() }
        binding.userGuideView.setUserCallback(this)
        binding.debug.setOnClickListener { enterDebugActivity() }
        // The debug entry stays wired but hidden.
        binding.debug.visibility = View.GONE
        binding.playerList.hide()
        refreshMainOption()
        tabRegister()
        initViewPager()
        initTabEntrance()
    }

    /**
     * Lays out the strip horizontally and hands it the filtered homeMainTab list.
     */
    private fun initTabEntrance() {
        binding.homeMainTabEntrance.adapter = homeTabAdapter
        binding.homeMainTabEntrance.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        homeTabAdapter.setItems(homeMainTab)
    }

    /**
     * Only has an effect when called with true. The contains check keeps BLUE_HORN from being
     * inserted twice, for example when reloadContentView and the bluehorn menu option both call
     * it.
     */
    private fun refreshMainOption(isShowBlueHorn: Boolean = false) {
        if (isShowBlueHorn && !homeTabAdapter.getOriginData().contains(HomeTabEntry.BLUE_HORN)) {
            // Adds the BLUE_HORN button at the head of the tab strip, once; the pager pages
            // themselves are not touched.
            homeTabAdapter.insertItems(0, mutableListOf(HomeTabEntry.BLUE_HORN))
        }
    }

    /**
     * Reaches into ViewPager2's first child, its internal RecyclerView, to tune caching. If the
     * child is something else, this tuning is skipped.
     */
    private fun initViewPager() {
        val viewPager2: ViewPager2 = binding.mainViewPager
        val view = viewPager2.getChildAt(0)
        val recyclerView: RecyclerView? = if (view is RecyclerView) view else null
        if (recyclerView != null) {
            // Caches as many item views as there are entries, so no page view is recycled while
            // switching.
            recyclerView.setItemViewCacheSize(tabEntries.size)

            // Disable item prefetch
            val lm = recyclerView.layoutManager
            lm?.isItemPrefetchEnabled = false
        }
        // Each position returns the prebuilt fragment at that index instead of creating a new one.
        viewPager2.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }

        // Swiping is off, so pages change only through setCurrentItem calls in onTabChanged and
        // dynamicMenuOption.
        viewPager2.isUserInputEnabled = false
        // Once: cache all mainViewPagerFragment
        viewPager2.offscreenPageLimit = tabEntries.size
        // The starting page comes from HomeTabTracker's curPos. It is applied through
        // onTabChanged, so BLUE_HORN or USB as a start still asks for permission first.
        val homeTabRecorder = HomeTabTracker(tabEntries, DEFAULT_TAB, tabLiveData)
        LogUtil.i(TAG, "homeTabRecorder curPos:${homeTabRecorder.curPos}")
        onTabChanged(homeTabRecorder.curPos)
    }

    /**
     * The tip shows only while the menu has never been tapped and the SPEECH tab is selected.
     * onMenuCalled sets home_menu_click, which hides it for good.
     */
    private fun showMenuTip() {
        val homeMenuClick = globalKV.getBoolean("home_menu_click", false)
        val tipVisible = if (!homeMenuClick && SELECTED_TAB == HomeTabEntry.SPEECH) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.homeMenuTip.visibility = tipVisible
    }

    /**
     * super writes the state first, and then the fragments entry is removed, so that entry is not
     * restored on recreation. onCreate builds new fragments anyway.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Drop the saved fragment states
        super.onSaveInstanceState(outState)
        outState.remove("android:support:fragments")
    }

    /**
     * Waits 200 ms, then passes the menu button's on-screen rectangle to the guide overlay, which
     * shows its plus-menu guide around it.
     */
    private fun showUserPlusGuide() {
        binding.homeMenu.postDelayed({
            val rect = ViewUtils.getViewRect(this, binding.homeMenu)
            val rectF = RectF(rect)
            binding.userGuideView.showPlusUserGuide(rectF)
        }, 200)
    }

    /**
     * Public counterpart for any caller-supplied view. It takes the view's rectangle after the
     * same 200 ms delay and shows the setting guide.
     */
    fun showUserSettingGuide(view: View) {
        view.postDelayed({
            val rect = ViewUtils.getViewRect(this, view)
            val rectF = RectF(rect)
            binding.userGuideView.showSettingUserGuide(rectF)
        }, 200)
    }

    /**
     * The condition reduces to user_guide_setting being set or the selected tab not being SPEECH.
     * Example: the flag is false and SPEECH is selected, so the WeChat step is skipped and the
     * fragments advance. If the flag is false and MINE is selected, the WeChat dialog shows once
     * and the fragments are not advanced on that call.
     */
    override fun nextUserGuide() {
        val userGuideSetting = globalKV.getBoolean("user_guide_setting", false)
        if (userGuideSetting || SELECTED_TAB != HomeTabEntry.SPEECH && !userGuideSetting) {
            val userGuideWxFriend = globalKV.getBoolean("user_guide_wx_friend", false)
            if (!userGuideWxFriend) {
                // Add WeChat friend guide
                addWXFriends()
                globalKV.put("user_guide_wx_friend", true)
                return
            }
        }
        for (fragment in fragmentList) {
            fragment.nextUserGuide()
        }
    }

    /**
     * Runs on orientation or size changes. It resizes the top bar, offers the guide again,
     * restores the BLUE_HORN button if its flag is stored, reapplies insets, and lets every
     * fragment relayout.
     */
    override fun reloadContentView(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.reloadContentView(orientation, screenWidth, screenHeight)
        LogUtil.i(
            TAG,
            "reloadContentView called ${fragmentList.size}, orientation:$orientation"
        )
        tabSizeChange()
        showUserPlusGuide()
        val showBlueHorn = globalKV.getBoolean("show_blue_horn", false)
        refreshMainOption(showBlueHorn)
        binding.root.postDelayed({
            ViewUtils.windowInsets(this, binding.root)
        }, 200)
        for (fragment in fragmentList) {
            fragment.relayout(orientation, screenWidth, screenHeight)
        }

        // 在手机竖屏的时候要设置 tab 页面位置
        val screenOrientation = getScreenOrientation()
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // The strip index is looked up in the adapter's data and not taken from the pager
            // position. For example, if SPEECH is the second button, the strip scrolls to 1
            // whatever SPEECH's ordinal is.
            val selectedIndex = tabLiveData.value
            if (selectedIndex == HomeTabEntry.BLUE_HORN.ordinal || selectedIndex == HomeTabEntry.SPEECH.ordinal || selectedIndex == HomeTabEntry.USB.ordinal) {
                binding.homeMainTabEntrance.scrollToPosition(homeTabAdapter.getOriginData().indexOf(tabEntries[selectedIndex!!]))
            }
        }
    }

    /**
     * Reapplies sizes from dimension resources, which can differ by configuration. Mute-all and
     * the Mine tab become tabSize squares. The contact tab and the menu layout share the rest of
     * the row, through MATCH_CONSTRAINT width, weight 1 and a spread chain.
     */
    private fun tabSizeChange() {
        val tabSize = ResUtil.getDimensionPixelSize(this, R.dimen.home2_tab_img_size)
        val homeTabLeftRightMargins =
            ResUtil.getDimensionPixelSize(this, R.dimen.home2_tab_mute_all_margin_left)
        val innerPadding = ResUtil.getDimensionPixelSize(this, R.dimen.home_tab_img_plus_padding)
        //mute all
        val layoutParams = binding.homeTopBarMuteAll.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = tabSize
        layoutParams.height = tabSize
        layoutParams.marginStart = homeTabLeftRightMargins
        binding.homeTopBarMuteAll.layoutParams = layoutParams
        //tab1
        val tabLayoutParams = binding.homeTabMine.layoutParams as ConstraintLayout.LayoutParams
        tabLayoutParams.width = tabSize
        tabLayoutParams.height = tabSize
        tabLayoutParams.marginEnd = homeTabLeftRightMargins
        binding.homeTabMine.layoutParams = tabLayoutParams
        //tab2
        val tabLayoutParams2 =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, tabSize)
        tabLayoutParams2.horizontalWeight = 1f
        // The contact tab is set between the menu layout and the Mine tab, and aligned to the Mine
        // tab's top.
        tabLayoutParams2.rightToLeft = R.id.home_tab_mine
        tabLayoutParams2.leftToRight = R.id.home_menu_layout
        tabLayoutParams2.topToTop = R.id.home_tab_mine
        tabLayoutParams2.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
        binding.homeTabContact.layoutParams = tabLayoutParams2

        //menu
        val homeMenuLayoutLayoutParams =
            binding.homeMenuLayout.layoutParams as ConstraintLayout.LayoutParams
        homeMenuLayoutLayoutParams.height = tabSize
        homeMenuLayoutLayoutParams.horizontalWeight = 1f
        homeMenuLayoutLayoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
        binding.homeMenuLayout.layoutParams = homeMenuLayoutLayoutParams

        // The menu button sits in a FrameLayout, so it takes FrameLayout params. The inner padding
        // shrinks its icon inside the tabSize square.
        val homeMenuLayoutParams =
            binding.homeMenu.layoutParams as FrameLayout.LayoutParams
        homeMenuLayoutParams.width = tabSize
        homeMenuLayoutParams.height = tabSize
        binding.homeMenu.layoutParams = homeMenuLayoutParams
        binding.homeMenu.setPadding(innerPadding, innerPadding, innerPadding, innerPadding)

        // Lets each TabView adjust its content to the new size.
        binding.homeTabContact.onSizeChange()
        binding.homeTabMine.onSizeChange()
    }

    /**
     * Paired with tabUnregister in onDestroy. The config observer is bound to this activity's
     * lifecycle.
     */
    private fun tabRegister() {
        binding.homeTabMine.registerLiveData(this)
        binding.homeTabContact.registerLiveData(this)
        Global.globalConfig.observe(this) {
            hornConfig(it)
        }
    }

    private fun tabUnregister() {
        binding.homeTabMine.unregisterLiveData(this)
        binding.homeTabContact.unregisterLiveData(this)
        Global.globalConfig.removeObservers(this)
    }

    /**
     * Example: stored plus_menu_version 3 and config version 4 shows the red dot. When the menu is
     * opened, 4 is stored, so the next config with version 4 hides the dot.
     */
    private fun hornConfig(config: HornConfig) {
        LogUtil.d(TAG, "hornConfig called hornConfig")
        // PLUS 版本更新: newer than the version last seen when the menu was opened
        val plusBool = globalKV.getInt("plus_menu_version", 0) < config.plusMenu.version
        binding.homeMenuRedDot.visibility = if (plusBool) View.VISIBLE else View.GONE

        // Operating activities
        if (config.operate.display) {
            // When display is false, the operate view is left unchanged.
            binding.operateView.setOperate(config)
        }
    }

    private fun enterDebugActivity() {
        startActivity(Intent(this, DebugActivity::class.java))
    }

    /**
     * Runs the current page back through onTabChanged so that the tab shapes and tip visibility
     * are reapplied for the new skin. BLUE_HORN and USB go through their permission checks again.
     */
    override fun onSkinChanged(oldSkin: Skin?, newSkin: Skin?) {
        super.onSkinChanged(oldSkin, newSkin)
        onTabChanged(binding.mainViewPager.currentItem)
    }

    /**
     * Has three paths. A negative position is only logged. BLUE_HORN and USB switch only inside
     * their permission-granted callbacks. Any other position switches at once. Denial leaves
     * SELECTED_TAB, tabLiveData and the pager unchanged.
     */
    override fun onTabChanged(pos: Int) {
        if (pos < 0) {
            LogUtil.e(TAG, "tab does not present")
        } else if (pos == HomeTabEntry.BLUE_HORN.ordinal) {
            // 青角 首页特殊处理
            ViewUtils.checkLocationPermission(this, object : ViewUtils.PermissionListener {
                override fun onGranted() {
                    LogUtil.i(TAG, "location onGranted() called")
                    SELECTED_TAB = HomeTabEntry.BLUE_HORN
                    showMenuTip()
                    tabLiveData.value = pos
                    // Location starts only when no coordinate is known yet. Map type 0 is used
                    // when no horn config is loaded.
                    if (LocationProvider.getInstance().getLocationAddress().mAdrLatLng == null) {
                        LocationProvider.getInstance().buildLocation(this@HomeActivity, Global.hornConfig?.mapType ?: 0)
                        LocationProvider.getInstance().startLocation()
                    }

                    // Only the MINE tab uses changeShape(false). Every other selected page sets
                    // true.
                    binding.homeTabMine.changeShape(true)
                    binding.mainViewPager.setCurrentItem(pos, false)
                }

                override fun onDenied() {
                    LogUtil.e(TAG, "location onDenied() called")
                }
            })
        } else if (pos == HomeTabEntry.USB.ordinal) {
            // USB 首页特殊处理
            // 需要 SD 卡读写权限
            val listenerAt = object : ViewUtils.PermissionListener {
                override fun onGranted() {
                    LogUtil.i(TAG, "usb onGranted() called")
                    SELECTED_TAB = HomeTabEntry.USB
                    showMenuTip()
                    tabLiveData.value = pos
                    binding.homeTabMine.changeShape(true)
                    binding.mainViewPager.setCurrentItem(pos, false)
                }

                override fun onDenied() {
                    LogUtil.e(TAG, "write or read onDenied() called")
                }
            }

            // On Android R and above, read/write access must be granted first, then all-files
            // access, before listenerAt runs. Below R, read/write alone is enough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ViewUtils.checkWriteReadPermission(this, object : ViewUtils.PermissionListener {
                    override fun onGranted() {
                        ViewUtils.checkManagerAllFilePermission(this@HomeActivity, listenerAt)
                    }

                    override fun onDenied() {
                        LogUtil.e(TAG, "read external sdcard denied")
                    }
                })
            } else {
                ViewUtils.checkWriteReadPermission(this@HomeActivity, listenerAt)
            }
        } else {
            // The position is used directly as an index into the entries.
            SELECTED_TAB = HomeTabEntry.values()[pos]
            if (SELECTED_TAB == HomeTabEntry.MINE) {
                binding.homeTabMine.changeShape(false)
            } else {
                binding.homeTabMine.changeShape(true)
            }
            showMenuTip()
            tabLiveData.value = pos
            binding.mainViewPager.setCurrentItem(pos, false)
        }
    }

    /**
     * Records the tap, which hides the tip for good, and stores the current plus-menu version,
     * which clears the red dot. Any open popup is dismissed first, so only one menu exists.
     */
    private fun onMenuCalled() {
        globalKV.put("home_menu_click", true)
        binding.homeMenuTip.visibility = View.GONE
        Global.hornConfig?.let { globalKV.put("plus_menu_version", it.plusMenu.version) }
        binding.homeMenuRedDot.visibility = View.GONE
        disMenuPop()
        val poWidth =
            ResUtil.getDimensionPixelSize(this, R.dimen.pop_menu_item_width_double)
        homeMenuPop = HomeMenuPop(this, this, object : PopMenuControl() {
            override fun wxScan() {
                disMenuPop()
                // indexOf on tabEntries equals MINE's ordinal, which is the pager position
                // onTabChanged expects.
                onTabChanged(tabEntries.indexOf(HomeTabEntry.MINE))
            }

            override fun scanQRForAddFriend() {
                disMenuPop()
                showSelfQR()
            }

            override fun startSpeech() {
                disMenuPop()
                chooseSpeechMembers(ResUtil.getString(R.string.create_group_chat))
            }

            override fun addFriend(isGroup: Boolean) {
                disMenuPop()
                val intent = Intent(this@HomeActivity, AddFriendsActivity::class.java)
                intent.putExtra("add_friend_group", isGroup)
                startActivity(intent)
            }

            override fun addWXFriend() {
                disMenuPop()
                addWXFriends()
            }

            override fun dynamicOption(option: PlusOption) {
                disMenuPop()
                dynamicMenuOption(option)
            }
        })
        // The offset is half the width difference between the popup and the button. For example, a
        // 300 px popup over a 100 px button gives 100 px.
        val offsetX = (poWidth - binding.homeMenu.width) / 2
        val offsetY = ResUtil.getDimensionPixelSize(this, R.dimen.pop_menu_offset_y)
        homeMenuPop?.show(binding.homeMenu, offsetX, offsetY, Gravity.END)
    }

    /**
     * Nulling the reference keeps later dismiss calls from reaching a closed popup.
     */
    private fun disMenuPop() {
        homeMenuPop?.dismiss()
        homeMenuPop = null
    }

    private fun onMuteAll() {
        binding.homeTopBarMuteAll.setImageTintMode(PorterDuff.Mode.SRC_ATOP)
        val resId: Int
        // Each tap flips Global.muteAllOn. true shows mute_toggle_on, matching the icon chosen
        // in initViews.
        if (Global.muteAllOn) {
            Global.muteAllOn = false
            resId = R.drawable.mute_toggle_off
        } else {
            Global.muteAllOn = true
            resId = R.drawable.mute_toggle_on
        }

        binding.homeTopBarMuteAll.setImageResource(resId)
        // A new mute popup is shown on every tap, anchored to the toggle.
        val pop = HomeMutePop(this, this)
        val offsetX = ResUtil.getDimensionPixelSize(this, R.dimen.pop_home_mute_offset_x)
        val offsetY = ResUtil.getDimensionPixelSize(this, R.dimen.pop_home_mute_offset_y)
        pop.show(binding.homeTopBarMuteAll, offsetX, offsetY, Gravity.START)
    }

    /**
     * Opens member selection with an empty preselected list. Its result comes back in
     * onActivityResult under request code 256.
     */
    fun chooseSpeechMembers(title: String, enterSpeechChat: Boolean = true) {
        LogUtil.i(TAG, "chooseSpeechMembers")
        val intent = Intent(this, GroupChatMemberActivity::class.java)
        intent.putExtra("group_member_title", title)
        intent.putExtra("group_member_type", GroupMemberType.GROUP_CHAT)
        intent.putExtra("group_chat_enter_speech_page", enterSpeechChat)
        intent.putStringArrayListExtra(
            "group_member_ids",
            arrayListOf()
        )
        startActivityForResult(intent, 256)
    }

    /**
     * Each call builds a new dialog and replaces the stored reference, which dismissWxDlg uses.
     */
    private fun addWXFriends() {
        addWXFriendDialog = HomeAddWXFriendDialog(this).initView()
        addWXFriendDialog?.show()
    }

    fun dismissWxDlg() {
        homeMenuPop?.dismiss()
        addWXFriendDialog?.dismiss()
    }

    /**
     * An empty attr joins the talk right away. A "location" or "bluehorn" attr first needs
     * location permission. Any other attr does nothing.
     */
    private fun dynamicMenuOption(option: PlusOption) {
        // 动态类型菜单处理
        val attr = option.attr
        if (TextUtils.isEmpty(attr)) {
            ExApplication.get().appViewModel.joinTalk(option.optionArgs.type) {
                ViewUtils.enterChatList(this, it)
            }
        } else if ("location" == attr || "bluehorn" == attr) {
            // 青角 首页特殊处理
            ViewUtils.checkLocationPermission(this, object : ViewUtils.PermissionListener {
                override fun onGranted() {
                    LogUtil.i(TAG, "location onGranted() called")
                    if (LocationProvider.getInstance().getLocationAddress().mAdrLatLng == null) {
                        LocationProvider.getInstance().buildLocation(this@HomeActivity, Global.hornConfig?.mapType ?: 0)
                        LocationProvider.getInstance().startLocation()
                    }
                    // bluehorn adds its strip button and stores show_blue_horn, so onCreate and
                    // reloadContentView keep it. It then jumps straight to page 0 without going
                    // through onTabChanged.
                    if ("bluehorn" == option.attr) {
                        refreshMainOption(true)
                        globalKV.put("show_blue_horn", true)
                        SELECTED_TAB = HomeTabEntry.BLUE_HORN
                        tabLiveData.value = 0
                        binding.homeTabMine.changeShape(true)
                        binding.mainViewPager.setCurrentItem(0, false)
                    } else {
                        // For location, joining the talk is delayed 500 ms on the main handler.
                        handler.postDelayed({
                            ExApplication.get().appViewModel.joinTalk(option.optionArgs.type) {
                                ViewUtils.enterChatList(this@HomeActivity, it)
                            }
                        }, 500)
                    }
                }

                override fun onDenied() {
                    LogUtil.e(TAG, "location onDenied() called")
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 272 is the result code this screen accepts from member selection. With no data, nothing
        // happens. The enter-chat flag defaults to true when it is missing.
        if (requestCode == 256 && resultCode == 272) {
            data?.let {
                val user = ContactUserEx.convertUserByIntent(data)
                val enterSpeechChat = data.getBooleanExtra(
                    "group_chat_enter_speech_page",
                    true
                )
                ExApplication.get().appViewModel.notifyDynamicSpeech(user)
                if (enterSpeechChat) {
                    ViewUtils.enterChatList(this, user)
                }
            }
        } else if (requestCode == 10000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            judgeFilePermission(requestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is passed on. judgeFilePermission ignores every code other than
        // 10000.
        judgeFilePermission(requestCode)
    }

    /**
     * When all-files access is granted, the USB page rescans its media. The cast relies on
     * fragmentList index equaling USB's ordinal.
     */
    private fun judgeFilePermission(requestCode: Int) {
        if (requestCode == 10000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val storageManagerGranted = Environment.isExternalStorageManager()
            LogUtil.i(
                TAG,
                "HomeActivity onRequestPermissionsResult called requestCode:${requestCode},\n" +
                        "                    |storageManagerGranted:${storageManagerGranted}"
            )
            if (storageManagerGranted) {
                // 重新扫描 usb 数据
                val usbHomeFragment = fragmentList[HomeTabEntry.USB.ordinal] as UsbHomeFragment
                usbHomeFragment.searchMediaIn()
            }
        }
    }

    private fun showSelfQR() {
        HomeSelfQRDialog(this).initView().show()
    }

    /**
     * Back never finishes this screen. The task moves to the background only when this activity is
     * the one showing; otherwise the press does nothing.
     */
    override fun onBackPressed() {
        LogUtil.d(TAG, "onBackPressed called")
        if (AppActivityManager.getInstance().getCurrentShowingActivity() is HomeActivity) {
            moveTaskToBack(true)
        }
    }

    /**
     * Depending on the IM status, cancels a recording in progress or stops playback. It then stops
     * location, releases the car manager listeners and removes the tab observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG, "onDestroy called")
        val status: Global.GlobalIM.IMStatus? = Global.globalIMStatus.value
        if (status == Global.GlobalIM.IMStatus.RECORDING) {
            Global.onCancelSendMsg()
        }
        if (status == Global.GlobalIM.IMStatus.RECEIVE_MSG) {
            Global.stopPlay(true)
        }
        LocationProvider.getInstance().stopLocation()
        APLCarManager.getInstance().releaseAllListener()
        tabUnregister()
    }

    override fun shouldContentOverlappedWithStatusBar(): Boolean {
        return true
    }

    companion object {

        /**
         * Extras key for an int pager position, read in onNewIntent.
         */
        const val JUMP_PATH = "jump_path"

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android
         * requires it for starts from such contexts. Any params are copied into the intent extras.
         */
        @JvmStatic
        fun start(context: Context, params: Bundle?) {
            val intent = Intent(context, HomeActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (params != null) {
                intent.putExtras(params)
            }
            context.startActivity(intent)
        }

        private const val TAG = "HomeActivity"

        /**
         * Static flag, true from onStop until the next onResume.
         */
        var isOnStop = false

        @JvmStatic
        private val DEFAULT_TAB = HomeTabEntry.SPEECH

        @JvmStatic
        var SELECTED_TAB = DEFAULT_TAB
    }
}
