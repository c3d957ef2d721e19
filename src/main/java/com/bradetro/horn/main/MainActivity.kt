/*
 * Runs the launch screen and decides where the app goes next. Before the slogan page is shown, the
 * user must accept the policy, and one flavor must also have a stored vehicle code. Then IM
 * starts, the view model logs in, and the user is sent to account, home or subscribe. Background
 * tasks on TaskExecutor.io wait on two Conditions of one ReentrantLock, and click handlers and
 * permission callbacks signal them. The usual path is onResume, then checkUserStatus(true) and
 * proceed, or loadSlogan directly. The loginStatus observer then calls proceed again, which goes
 * through showSubscribeExpire to enterHome.
 */
package com.bradetro.horn.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.apl.APLCarManager
import com.bradetro.horn.apl.ICarAutoApi
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.bean.MainPager
import com.bradetro.horn.common.bean.MainPagerType
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.TimeUtil
import com.bradetro.horn.contract.ContractDialog
import com.bradetro.horn.databinding.ActivityMainBinding
import com.bradetro.horn.debug.DebugActivity
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.im.config.IMConfig
import com.bradetro.horn.login.AccountActivity
import com.bradetro.horn.main.viewmodel.MainViewModel
import com.bradetro.horn.main.adapter.MainPagerAdapter
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.net.netstate.NetStateManager
import com.bradetro.horn.phone.PhoneHomeActivity
import com.bradetro.horn.profile.subscribe.ProfileSubscribeActivity
import com.bradetro.horn.skin.SkinManager
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.PermissionHelper
import com.bradetro.horn.utils.PermissionRequester
import com.bradetro.horn.utils.SettingsUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.GlobalServer
import com.bradetro.horn.view.global.GlobalCallback
import com.bradetro.horn.webview.WebActivity
import com.bradetro.horn.webview.WebViewService
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.ReentrantLock

/**
 * @title APP入口-启动页
 */
class MainActivity : SimpleBaseActivity() {

    companion object {
        private const val TAG = "MainActivity"
        /**
         * The product is computed in Int and then widened: 2*24*3600*1000 = 172,800,000 ms, which
         * fits below Int.MAX_VALUE (about 2.147e9).
         */
        private const val TWO_DAYS = (2 * 24 * 3600 * 1000).toLong()
    }

    private lateinit var binding: ActivityMainBinding
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Built on first access, which is binding.mainPager.adapter in initView; loadSlogan later
     * replaces its items with the single slogan page.
     */
    private val adapter by lazy { MainPagerAdapter(this, this) }
    private var contractDlg: ContractDialog? = null
    /**
     * Holds the "is_accept_policy" flag that onResume and proceed branch on, and the
     * "vehicle_info_changed" flag set in showSubscribeExpire.
     */
    private var globalKV: AppKV = AppKV.global()
    private var imFailDlg: CommonDialog? = null
    /**
     * One lock guards both waits; every await and signalAll below runs while holding it, because a
     * Condition requires its lock to be held.
     */
    private val reentrantLock = ReentrantLock()
    private val policyCondition = reentrantLock.newCondition()
    /**
     * Set to true by the first proceed call that finds the policy unaccepted, and it stays true
     * for the life of this instance, so only one policy waiter is ever started.
     */
    private var policyWaiting = false
    /**
     * proceed and loadSlogan both await on this; only vinCodeUnlock signals it, and only once a
     * vehicle code is stored.
     */
    private val vinCodeCondition = reentrantLock.newCondition()
    private var vinCodeDlgError: CommonDialog? = null
    private var vinCodeDlgRemind: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 电话版固定夜间皮肤、竖屏
        if (ExApplication.isPhoneFlavor()){
            // 设置用户选择皮肤
            SkinManager.get().setUserSetSkin("night")
            // 设置屏幕方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)

        // LAUNCHER下的别的页面显示不重走Launcher activity流程
        LogUtil.i(TAG, "onCreate isTaskRoot :$isTaskRoot")

        // A non-root instance means the launcher started this activity into a task that already
        // runs. If another activity is showing, it is restarted by its component and this instance
        // finishes without running the launch flow. If nothing is showing, or only a MainActivity,
        // setup continues normally.
        if (!isTaskRoot) {
            val currShowActivity: Activity? = AppActivityManager.getInstance().currentShowingActivity
            LogUtil.v(TAG, "onCreate currShowActivity:$currShowActivity")
            if (currShowActivity != null && currShowActivity !is MainActivity) {
                val componentName = currShowActivity.componentName
                LogUtil.w(TAG, "onCreate pkg:" + componentName.packageName + ", class:" + componentName.className)
                val intent = Intent()
                intent.component = componentName
                startActivity(intent)
                finish()
                return
            }
        }

        // binding must be assigned before initView, which dereferences it throughout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.mainViewModel = mainViewModel
        initView()
        initWebViewService()
        removeAllFile()
    }

    private fun initView() {
        // Without a lifecycle owner, LiveData bound in the layout (mainViewModel, type) would not
        // push updates to the views.
        binding.lifecycleOwner = this
        binding.type = mainViewModel.mainPagerType
        binding.mainPager.adapter = adapter

        val agreeAndContinueWh = ResUtil.getDimensionPixelSize(this, R.dimen.main_policy_agree_and_continue_wh)
        val agreePadding = ResUtil.getDimensionPixelSize(this, R.dimen.main_policy_check_padding)
        // The cast requires the agree button's parent to be a LinearLayout; any other parent makes
        // this throw ClassCastException.
        val checkParams: LinearLayout.LayoutParams = binding.mainPolicy.mainPolicyAgree.layoutParams as LinearLayout.LayoutParams
        checkParams.width = agreeAndContinueWh
        checkParams.height = agreeAndContinueWh
        binding.mainPolicy.mainPolicyAgree.layoutParams = checkParams
        binding.mainPolicy.mainPolicyAgree.setPadding(agreePadding, agreePadding, agreePadding, agreePadding)
        // The view's selected state serves as the checkbox value that the Next handler reads.
        binding.mainPolicy.mainPolicyAgree.setOnClickListener { v -> v.isSelected = !v.isSelected }
        binding.mainPolicy.mainPolicyReject.setOnClickListener {
            AppActivityManager.getInstance().exitApp(true)
        }

        binding.debug.setOnClickListener { enterDebugActivity() }
        binding.debug.visibility = View.GONE
        // Next persists acceptance before signalling. The signal runs on an io thread, so a click
        // never blocks the main thread waiting for the lock.
        binding.mainPolicy.mainPolicyNext.setOnClickListener {
            if (!binding.mainPolicy.mainPolicyAgree.isSelected) {
                MyToastUtil.showToast(R.string.main_policy_select_agree_first)
                return@setOnClickListener
            }
            globalKV.put("is_accept_policy", true)
            TaskExecutor.io {
                try {
                    reentrantLock.lock()
                    LogUtil.i(TAG, "policy next click notify all")
                    policyCondition.signalAll()
                } finally {
                    reentrantLock.unlock()
                }
            }
        }
        // 隐私政策和服务协议
        val text: String = ResUtil.getString(R.string.main_policy_tip)
        // The two spans use fixed character offsets: 9 to 15, and 26 to the end of the text. The
        // localized main_policy_tip must keep its link words at those positions; a string shorter
        // than 15 characters makes setSpan throw IndexOutOfBoundsException.
        val spannableString = SpannableString(text)
        // 设置可点击的非下划线文本
        val privacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = getString(R.string.terms_title_privacy)
                showPolicy(title, "https://policy.example/webview/privacy.html")
            }
            override fun updateDrawState(ds : TextPaint) {
                // 设置链接颜色
                ds.linkColor = ResUtil.getColor(R.color.font_color_function)
                // 设置超链接背景色
                ds.bgColor = Color.TRANSPARENT
                // The super call copies linkColor into the text color and turns underlining on.
                // linkColor is therefore set before it, and isUnderlineText is cleared after it.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            privacy, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val serving = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title1 = getString(R.string.terms_title_serving)
                showPolicy(title1, "https://policy.example/webview/termsservice.html")
            }
            override fun updateDrawState(ds : TextPaint) {
                // 设置链接颜色
                ds.linkColor = ResUtil.getColor(R.color.font_color_function)
                // 设置超链接背景色
                ds.bgColor = Color.TRANSPARENT
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            serving,
            26,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight stops the tapped span from flashing the default selection
        // colour.
        binding.mainPolicy.mainPolicy.highlightColor = Color.TRANSPARENT
        binding.mainPolicy.mainPolicy.text = spannableString
        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpan
        // onClick handlers.
        binding.mainPolicy.mainPolicy.movementMethod = LinkMovementMethod.getInstance()

        // Retry only reruns loadSlogan when the network is up; offline it just shows a toast and
        // the error view stays.
        binding.includeNet.netErrorRefresh.setOnClickListener {
            if (NetStateManager.get().isNetConnected) {
                loadSlogan()
            } else {
                MyToastUtil.showToast(R.string.net_work_error)
            }
        }
    }

    /**
     * Opens the policy page in WebActivity, passing the URL and display options as extras.
     */
    private fun showPolicy(title: String, url: String) {
        val serviceIntent = Intent(this, WebActivity::class.java)
        serviceIntent.putExtra("web_url", url)
        serviceIntent.putExtra("support_skin", true)
        serviceIntent.putExtra("has_right_button", false)
        serviceIntent.putExtra("has_bottom_bar", true)
        startActivity(serviceIntent)
    }

    private fun initWebViewService() {
        // The idle handler defers starting the service until the main queue has drained after
        // onCreate. On O and later, startForegroundService obliges the service to call
        // startForeground shortly after it starts.
        Looper.myQueue().addIdleHandler {
            LogUtil.i(TAG, "this is web service idle handler.")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(Intent(this, WebViewService::class.java))
            } else {
                startService(Intent(this, WebViewService::class.java))
            }
            // false removes this handler after it runs once
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from a WebActivity policy page. Before
        // acceptance it reaches proceed again, where the policyWaiting guard stops a second
        // waiter. After acceptance, each resume runs loadSlogan again.
        if (globalKV.getBoolean("is_accept_policy")) {
            loadSlogan()
        } else {
            checkUserStatus(true)
        }
    }

    private fun enterDebugActivity() {
        startActivity(Intent(this, DebugActivity::class.java))
    }

    private fun removeAllFile() {
        // clearData runs on the calling (main) thread, while deleting the recording directory is
        // moved to an io thread.
        ViewUtils.clearData(false)
        TaskExecutor.io {
            val recordDir = IMConfig.getRecordDir()
            SettingsUtil.deleteFile(recordDir)
        }
    }

    private fun proceed() {
        // 是否已经同意政策
        val agreePolicy = globalKV.getBoolean("is_accept_policy")
        LogUtil.d(TAG, "proceed() called agreePolicy:$agreePolicy")
        // Before acceptance, every step after this check runs on one io thread: wait for Next,
        // optionally wait for a vehicle code, then loadSlogan. After acceptance, the login result
        // leads here and on to the subscription check.
        if (!agreePolicy) {
            // One waiter for the Next button: a resume while the policy page shows starts no other.
            if (policyWaiting) return
            policyWaiting = true
            // 隐私协议+登录页
            TaskExecutor.io {
                try {
                    reentrantLock.lock()
                    // The policy page is posted while the lock is held, so it appears only after
                    // this task owns the lock. The Next handler needs the same lock to signal, so
                    // its signal cannot arrive before await releases the lock.
                    mainViewModel.mainPagerType.postValue(MainPagerType.POLICY)
                    LogUtil.i(TAG, "policyCondition called await")
                    policyCondition.await()
                } catch (e: Exception) {
                    LogUtil.e(TAG, "proceed() called lock occur exception ${e.message}")
                } finally {
                    reentrantLock.unlock()
                }
                LogUtil.i(TAG, "skip policy await")
                // checkPermission runs here on the io thread with the lock held. When a code is
                // already stored, vinCodeUnlock posts its signal to another io task, which must
                // wait for this await to release the lock, so the signal is not lost.
                if (isNonStandard()) {
                    try {
                        reentrantLock.lock()
                        LogUtil.i(TAG, "checkPermission called await")
                        // 判断车辆授权
                        checkPermission()
                        vinCodeCondition.await()
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "proceed() called lock occur exception ${e.message}")
                    } finally {
                        reentrantLock.unlock()
                    }
                }
                // loadSlogan starts its own io task, which checks the stored vehicle code again
                // before showing the slogan.
                loadSlogan()
            }
        } else {
            showSubscribeExpire()
        }
    }

    override fun reloadContentView(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.reloadContentView(orientation, screenWidth, screenHeight)
        // The dialog is re-themed only while it is showing; a hidden or absent dialog is left
        // alone.
        if (contractDlg != null && contractDlg!!.isShowing) {
            contractDlg?.setDialogTheme()
        }
    }

    override fun registerLiveData() {
        super.registerLiveData()
        // Each observer unwraps its value with !!, so a null emission on any of these LiveData
        // throws NullPointerException. loginStatus drives the next routing step through
        // checkUserStatus.
        GlobalCallback.get().globalServerLiveData.observe(this) { server: GlobalServer? -> this.serverCallback(server!!) }
        mainViewModel.loginStatus.observe(this) { aBoolean: Boolean? -> checkUserStatus(aBoolean!!) }
        mainViewModel.loginLoading.observe(this) { aBoolean: Boolean? -> loading(aBoolean!!) }
    }

    override fun unregisterLiveData() {
        super.unregisterLiveData()
        // Removes the same three observers that registerLiveData added.
        GlobalCallback.get().globalServerLiveData.removeObservers(this)
        mainViewModel.loginStatus.removeObservers(this)
        mainViewModel.loginLoading.removeObservers(this)
    }

    /**
     * IM 服务回调
     * @param globalServer global server
     */
    private fun serverCallback(globalServer: GlobalServer) {
        // Only a disconnect reacts, by showing the relaunch dialog; CONNECTED is just logged and
        // other statuses are ignored.
        LogUtil.d(TAG, "serverCallback() called with: globalServer = " + globalServer.serverStatus)
        when (globalServer.serverStatus) {
            GlobalServer.ServerStatus.CONNECTED -> LogUtil.e(TAG, "IM Server Connected")
            GlobalServer.ServerStatus.DIS_CONNECTED -> {
                LogUtil.e(TAG, "IM Server Dis - Connected")
                showIMFailDlg()
            }
            else -> {}
        }
    }

    /**
     * 初始化失败登录IM失败
     */
    private fun showIMFailDlg() {
        // The if covers only building the dialog, so repeated disconnects show the same instance
        // again. Its only action exits the app, and cancelable(false) plus
        // setCancelTouchOutside(false) keep it on screen until that button is pressed.
        if (imFailDlg == null) imFailDlg = CommonDialog(this)
            .setDialogType(CommonDialog.DialogType.DIALOG_DEFAULT)
            .content(R.string.main_regs_im_fail)
            .cancelable(false)
            .negativeText("")
            .positiveText(R.string.re_launch)
            .setCancelTouchOutside(false)
            .setViewClickListener(object : CommonDialog.IViewClickListener {
                override fun onPositiveClick() {
                    AppActivityManager.getInstance().exitApp(true)
                    imFailDlg?.dismiss()
                    imFailDlg = null
                }
                override fun onNegativeClick() {
                }
            })
        imFailDlg?.show()
    }

    /**
     * 加载Slogan页面
     */
    private fun loadSlogan() {
        // Everything runs on an io thread so the wait for a vehicle code never blocks the main
        // thread.
        TaskExecutor.io {
            // 1.加载Slogan前，验证用户车辆信息
            if (isNonStandard()) {
                try {
                    reentrantLock.lock()
                    LogUtil.i(TAG, "loadSlogan called await")
                    // When the code is empty, an error dialog is posted and the task waits. The
                    // dialog's retry button calls checkPermission, and a successful read ends in
                    // vinCodeUnlock, which wakes this task. Exit closes the app instead.
                    var vinCode: String? = AppKV.user().getString("unique_vin_code")
                    if (TextUtils.isEmpty(vinCode)) {
                        LogUtil.e(TAG, "获取车机vin code 唯一标识错误，无法继续使用")
                        TaskExecutor.ui {
                            val content: String = ResUtil.getString(R.string.float_view_vin_code_not_allow_content)
                            remindUserError(content)
                        }
                        // 没有设置到vin code要重新授权
                        vinCodeCondition.await()
                    }
                } catch (e: Exception) {
                    LogUtil.e(
                        TAG,
                        "loadSlogan() called lock occur exception ${e.message}"
                    )
                } finally {
                    reentrantLock.unlock()
                }
            }

            // 2.初始化IM
            initThirdService()

            // 3.开始加载Slogan页面
            runOnUiThread {
                val mainPagers: MutableList<MainPager?> = ArrayList()
                mainPagers.add(MainPager(MainPagerType.SLOGAN))
                adapter.setItems(mainPagers)
                mainViewModel.mainPagerType.value = MainPagerType.SLOGAN
                toggleLogin()
            }

        }
    }

    /**
     * 初始化IM
     */
    private fun initThirdService() {
        // GlobalCallback is passed as the listener; its globalServerLiveData feeds serverCallback.
        LogUtil.i(TAG, "initThirdService called")
        IMManager.sInstance.initServer(applicationContext, GlobalCallback.get())
    }

    /**
     * True only when the flavor equals "byd"; a null or empty flavor gives false.
     */
    private fun isNonStandard(): Boolean {
        val flavor = ExApplication.getFlavorType()
        return !TextUtils.isEmpty(flavor) && "byd" == flavor
    }


    /**
     * Online, the net error view is hidden and the view model logs in. Offline, the page moves to
     * NET_ERROR, from which the retry button reruns loadSlogan.
     */
    private fun toggleLogin() {
        if (NetStateManager.get().isNetConnected) {
            binding.includeNet.root.visibility = View.GONE
            mainViewModel.toggleLogin()
        } else netError()
    }

    private fun netError() {
        // Marks the page state as NET_ERROR.
        mainViewModel.setState(PageLoadingState.NET_ERROR)
    }

    /**
     * 进入首页
     */
    fun enterHome() {
        // Leaves only when the loading view is hidden and loginStatus is not false; a null status
        // still passes. A user with no info, or with no bound phone outside the phone flavor, goes
        // to the account page. Everyone else goes home. The first page's launch is stopped and
        // this activity finishes.
        if (binding.includeLoading.root.visibility != View.VISIBLE && mainViewModel.loginStatus.value != false) {
            val userInfo: UserInfo? = Global.selfUser().userInfo
            LogUtil.i(TAG, "enterHome() called userInfo=${userInfo != null}")
            if (userInfo != null) {
                LogUtil.d(TAG, "enterHome() called vipExpireTime=${userInfo.vipExpireTime})}")
                LogUtil.i(TAG, "enterHome() called phone=${userInfo.bindPhone}, vipType:${userInfo.vipType}")
                if (TextUtils.isEmpty(userInfo.bindPhone) && !ExApplication.isPhoneFlavor()) {
                    // 没有登录不能直接进首页，暂停在登录页
                    enterHomePage(isAccount = true, isHome = false)
                } else {
                    // 如果登录了，下边进入项目首页
                    enterHomePage(isAccount = false, isHome = true)
                }
            } else {
                enterHomePage(isAccount = true, isHome = false)
            }
            if (adapter.itemCount > 0) {
                adapter.getVHByPosition(0)?.stopLaunch()
            }
            finish()
        } else { LogUtil.i(TAG, "enterHome() called but return") }
    }

    /**
     * 进入指定页面
     * @param isAccount     进入登录短信页
     * @param isHome        是否进入首页
     */
    private fun enterHomePage(isAccount: Boolean, isHome: Boolean) {
        // isAccount chooses the login page; otherwise the phone flavor gets PhoneHomeActivity and
        // every other flavor gets HomeActivity.
        if (isAccount) {
            startActivity(Intent(this, AccountActivity::class.java))
        } else {
            if (ExApplication.isPhoneFlavor()) {
                startActivity(Intent(this, PhoneHomeActivity::class.java))
            } else {
                HomeActivity.start(this, null)
            }
        }
    }

    /**
     * 车辆授权
     */
    private fun checkPermission() {
        // Does nothing outside the non-standard flavor. A stored code signals waiters at once.
        // Otherwise the vehicle code is read if the body permission is granted, or requested with
        // code 5, and a denial opens the remind dialog. It runs on the io thread from proceed, and
        // on the UI thread from the dialogs.
        val flavor = ExApplication.getFlavorType()
        LogUtil.i(TAG, "checkPermission() called flavorType:$flavor")

        if (isNonStandard()) {
            val carApi: ICarAutoApi? = APLCarManager.getInstance().getCarAutoApi()
            val obtainVinCode = AppKV.user().getString("unique_vin_code")
            if ( ("byd" == flavor) ) {
                if (TextUtils.isEmpty(obtainVinCode)) {
                    if (carApi != null) {
                        val bydPermission = carApi.getCarPermissionApi()?.obtainCarBodyWorkPermission()
                        val isGranted = PermissionRequester.isGranted(bydPermission)
                        LogUtil.i(TAG, "checkPermission called bydPermission isGranted:$isGranted")
                        if (isGranted) {
                            obtainVinCode(carApi, flavor)
                            vinCodeUnlock()
                        } else {
                            PermissionHelper.requestPermission(5, object : PermissionHelper.PermissionCallback {
                                override fun onGranted() {
                                    LogUtil.i(TAG, "obtain body work permission granted")
                                    obtainVinCode(carApi, flavor)
                                    vinCodeUnlock()
                                }

                                override fun onDenied() {
                                    LogUtil.e(TAG, "obtain body work permission denied")
                                    remindUserAgain()
                                }
                            })
                        }
                    }
                } else {
                    vinCodeUnlock()
                }
            }
        }
    }

    private fun vinCodeUnlock() {
        // Waiters are woken only when a non-empty code is stored. An empty code leaves them
        // waiting until a later checkPermission stores one.
        val obtainVinCode = AppKV.user().getString("unique_vin_code")
        LogUtil.i(TAG, "vinCodeUnlock called obtainVinCode:$obtainVinCode")
        // 是否通过验证
        if (!TextUtils.isEmpty(obtainVinCode)) {
            TaskExecutor.io {
                try {
                    reentrantLock.lock()
                    // signalAll wakes every waiter, since both proceed and loadSlogan wait on this
                    // condition. The lock must be held to signal a Condition, otherwise it throws
                    // IllegalMonitorStateException.
                    vinCodeCondition.signalAll()
                } finally {
                    reentrantLock.unlock()
                }
            }
        }
    }

    private fun obtainVinCode(carAutoApi: ICarAutoApi, flavor: String) {
        // Reads the vehicle code and model from the car API on whichever thread called
        // checkPermission.
        val vinCode = carAutoApi.getCarBodyApi().obtainCarVinCode()
        val model: Int = carAutoApi.getCarBodyApi().obtainCarModel()
        LogUtil.i(TAG, "obtainVinCode() carAutoApi:$carAutoApi, vinCode:$vinCode, name:$model, flavor:$flavor")
        try {
            LogUtil.i(TAG, "obtain vinCode:$vinCode")
            // An empty code shows the error dialog but still reaches the store below. A numeric
            // zero, for example "0000", shows the dialog and returns without storing. A
            // non-numeric code makes toInt throw; the catch logs it, and the code is then stored
            // and sent like "12345".
            if (TextUtils.isEmpty(vinCode)) {
                val content: String = ResUtil.getString(R.string.float_view_vin_code_invalid, vinCode)
                TaskExecutor.ui { remindUserError(content) }
            } else {
                val value: Int = vinCode.toInt()
                LogUtil.i(TAG, "obtainVinCode() castValue:$value")
                if (value == 0) {
                    val content: String = ResUtil.getString(R.string.float_view_vin_code_invalid, vinCode)
                    TaskExecutor.ui { remindUserError(content) }
                    return
                }
            }
        } catch (e: Exception) {
            LogUtil.i(TAG, "obtainVinCode() occur exception:${e.message}")
        }

        // The code is stored before the network update; vinCodeUnlock reads this key right after,
        // so storing an empty code means no waiter is signalled.
        AppKV.user().put("unique_vin_code", vinCode)
        // Only a VIN that passed the check above is sent.
        if (TextUtils.isEmpty(vinCode)) return
        // Both callbacks only log, so a failed update leaves the stored code in place and the flow
        // continues.
        ContactApiImpl().toggleUpdateCarConfig(vinCode, model, flavor, object : ICallback<Account> {
            override fun onStart() {}
            override fun onSuccess(t: Account) = LogUtil.i(TAG, "toggleUpdateCarConfig success")
            override fun onFail(errCode: Int, errMsg: String?) = LogUtil.e(TAG, "toggleUpdateCarConfig fail $errCode $errMsg")
        })
    }

    /**
     * Shown when the body permission is denied. Retry calls checkPermission again, which asks for
     * the permission again; cancel exits the app. Each call builds a new dialog and replaces the
     * reference.
     */
    private fun remindUserAgain() {
        // 没有获取授权要提示，车辆不支持
        vinCodeDlgRemind = CommonDialog(this)
            .setDialogType(CommonDialog.DialogType.DIALOG_DEFAULT)
            .content(ResUtil.getString(R.string.float_view_vin_code_not_allow_content))
            .negativeText(R.string.cancel)
            .positiveText(R.string.float_view_permission_positive)
            .setCancelTouchOutside(false)
            .setViewClickListener(object : CommonDialog.IViewClickListener {
                override fun onPositiveClick() {
                    vinCodeDlgRemind?.dismiss()
                    vinCodeDlgRemind = null
                    checkPermission()
                }

                override fun onNegativeClick() {
                    vinCodeDlgRemind?.dismiss()
                    vinCodeDlgRemind = null
                    AppActivityManager.getInstance().exitApp(true)
                }
            })
        vinCodeDlgRemind?.show()
    }

    /**
     * Shown on the UI thread for an empty or zero vehicle code. Retry reruns checkPermission and
     * the other button exits the app. A waiting background task stays blocked until a retry stores
     * a valid code.
     */
    private fun remindUserError(content: String) {
        // 车辆vin code无效或者为空
        vinCodeDlgError = CommonDialog(this)
            .setDialogType(CommonDialog.DialogType.DIALOG_DEFAULT)
            .content(content)
            .negativeText(R.string.exit)
            .positiveText(R.string.float_view_permission_positive)
            .setCancelTouchOutside(false)
            .setViewClickListener(object : CommonDialog.IViewClickListener {
                override fun onPositiveClick() {
                    vinCodeDlgError?.dismiss()
                    vinCodeDlgError = null
                    checkPermission()
                }

                override fun onNegativeClick() {
                    vinCodeDlgError?.dismiss()
                    vinCodeDlgError = null
                    AppActivityManager.getInstance().exitApp(true)
                }
            })
        vinCodeDlgError?.show()
    }

    /**
     * true continues the launch through proceed. false means login did not succeed: online it
     * shows the relaunch dialog, offline it shows the net error state.
     */
    private fun checkUserStatus(status: Boolean) {
        LogUtil.i(TAG, "checkUserStatus called status:$status")
        if (status) {
            proceed()
        } else {
            if (NetStateManager.get().isNetConnected) {
                showIMFailDlg()
            } else {
                netError()
            }
        }

    }

    /**
     * Only sets the loading text when show is true; false changes nothing here.
     */
    private fun loading(show: Boolean) {
        if (show) {
            binding.includeLoading.tvContent.setText(R.string.main_async_user_info)
        }
    }

    /**
     * Back is consumed on key up, so the activity is never finished by the back key.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveBack()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Routes back presses to the same handling as the key event, so neither path finishes the
     * activity.
     */
    override fun onBackPressed() {
        moveBack()
    }

    /**
     * With nonRoot true, the whole task goes to the background only while this activity is the one
     * showing; otherwise back does nothing.
     */
    private fun moveBack() {
        val showingActivity: Activity? = AppActivityManager.getInstance().currentShowingActivity
        if (showingActivity is MainActivity) {
            moveTaskToBack(true)
        }
    }

    /**
     * A missing user info skips the subscription check, goes home right away and marks the vehicle
     * info as changed. Otherwise the check runs on an io thread and returns to the UI thread to
     * show a dialog or go home.
     */
    private fun showSubscribeExpire() {
        LogUtil.i(TAG, "showSubscribeExpire called self:${Global.selfUser() }")
        val userInfo: UserInfo? =  Global.selfUser().userInfo
        if (userInfo != null) {
            TaskExecutor.io {
                var connection: HttpURLConnection? = null
                // 采取网络时间戳
                try {
                    // Time is taken from the HTTP Date header so a wrong device clock does not
                    // shift the expiry check. openConnection does not connect; reading date
                    // performs the request. Any failure, or a missing header, falls back to the
                    // local clock.
                    connection = URL("http://www.baidu.com").openConnection() as HttpURLConnection
                } catch (e: Exception) {
                    // no handle
                }

                val currentTime =  if (connection == null) {
                    System.currentTimeMillis()
                } else {
                    try {
                        // getDate returns 0 when the header is absent, so takeIf turns that into
                        // null and the local clock is used; disconnect runs on every path.
                        connection.date.takeIf { it > 0 } ?: System.currentTimeMillis()
                    } catch (e: Exception) {
                        System.currentTimeMillis()
                    } finally {
                        connection.disconnect()
                    }
                }
                LogUtil.i(TAG, "网络时间戳：" + TimeUtil.format(currentTime, "yyyy-MM-dd HH:mm:ss"))

                val expireTime = userInfo.vipExpireTime
                // The reminder applies only to vipType 1 with at most two days left. Expiry 1.5
                // days ahead gives 129,600,000 ms, which is at most 172,800,000, so the dialog
                // shows. A subscription that has already expired gives a negative difference and
                // also qualifies.
                if ((1 == userInfo.vipType && (expireTime - currentTime) <= TWO_DAYS)) {
                    LogUtil.i(TAG, "showSubscribeExpire() called less 2 days")
                    val expireDayTime = TimeUtil.convertDay(expireTime)
                    val curDayTime = TimeUtil.convertDay(currentTime)
                    // vipType is 1 inside this branch, so remainDays always comes from checkTime
                    // on the day values of expiry and now.
                    val remainDays = if (0 != userInfo.vipType) ViewUtils.checkTime(expireDayTime, curDayTime)
                    else -1000

                    // 回到主线程
                    TaskExecutor.uiNonPost {
                        // A count of zero or less picks the expired text; a positive count fills
                        // the days into the soon-expire text.
                        val message =
                        if ((remainDays <= 0))
                            ResUtil.getString(R.string.profile_info_subscribe_expire)
                        else {
                            ResUtil.getString(R.string.profile_info_subscribe_soon_expire, remainDays)
                        }
                        // The dialog cannot be dismissed by back or an outside tap. Subscribe
                        // opens the subscribe page with the day count, and the other button
                        // continues to enterHome.
                        subscribeDlg = CommonDialog(this)
                            .setDialogType(CommonDialog.DialogType.DIALOG_DEFAULT)
                            .content(message)
                            .negativeText(R.string.again_guess)
                            .positiveText(R.string.subscribe)
                            .cancelable(false)
                            .setCancelTouchOutside(false)
                            .setViewClickListener(object : CommonDialog.IViewClickListener {
                                override fun onPositiveClick() {
                                    subscribeDlg?.dismiss()
                                    subscribeDlg = null
                                    // 显示订阅页
                                    enterSubscribe(remainDays)
                                }

                                override fun onNegativeClick() {
                                    subscribeDlg?.dismiss()
                                    subscribeDlg = null
                                    enterHome()
                                }
                            })
                        subscribeDlg?.show()
                    }

                } else {
                    // Not a VIP of type 1, or more than two days left: go straight home on the UI
                    // thread.
                    TaskExecutor.uiNonPost { enterHome() }
                }

            }
        } else {
            enterHome()
            globalKV.put("vehicle_info_changed", true)
        }
    }

    /**
     * Kept as a field so the click listeners can dismiss and clear the dialog they belong to.
     */
    private var subscribeDlg: CommonDialog? = null
    /**
     * The day count is passed as it is and may be zero or negative; this activity finishes, so the
     * launch flow does not resume.
     */
    fun enterSubscribe(day: Int) {
        val intent = Intent(this, ProfileSubscribeActivity::class.java)
        intent.putExtra("remain_days", day)
        startActivity(intent)
        finish()
    }

    /**
     * Fixed answers to base-class hooks for this screen.
     */
    override fun isInterceptHardKey(): Boolean {
        return false
    }

    override fun isSupportShowMaskView(): Boolean {
        return false
    }

    override fun shouldContentOverlappedWithStatusBar(): Boolean {
        return true
    }
}
