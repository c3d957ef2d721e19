/*
 * Base activity that shows a title bar above one child fragment and routes title-bar and
 * error-refresh clicks to subclass hooks. onCreate inflates the data-binding layout and feeds it
 * the subclass view model and the constructor's title settings. It then moves the title bar below
 * the status bar and sizes the content container, and only then calls parseIntent and initView.
 * initView wires the click listeners and loads the fragment from subFragment(). Later
 * reloadContentView calls either replace that fragment or, when recreation is turned off, ask the
 * existing one to relayout. The tag field ties fragmentTag, loadFragment and getFragment together.
 */
package com.bradetro.horn.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.DeviceUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.databinding.ActivityWithTitleLayoutBinding
import com.bradetro.horn.net.netstate.NetStateManager
import com.bradetro.horn.utils.ClickUtil
import com.bradetro.horn.utils.MyToastUtil

abstract class BaseWithTitleActivity<VM : BaseContentViewModel>(
    private val titleBarTitle: String,
    private val titleBarManager: String = "",
    private val showMenu: Boolean = false
) : SimpleBaseActivity(), View.OnClickListener {
    /**
     * Canonical class name of the last committed fragment. It is set only as a side effect of
     * fragmentTag and stays null until the first commit.
     */
    private var tag: String? = null
    protected lateinit var binding: ActivityWithTitleLayoutBinding

    override fun shouldContentOverlappedWithStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityWithTitleLayoutBinding>(this, R.layout.activity_with_title_layout)
        binding.lifecycleOwner = this
        binding.contentVM = getViewModel()
        binding.showMenu = showMenu
        binding.titleBarTitle = titleBarTitle
        binding.titleBarManager = titleBarManager
        val statusBarHeight = DeviceUtil.getStatusBarHeight(this)
        val margin = ResUtil.getDimensionPixelSize(this, R.dimen.home2_tab_img_margin_top)
        LogUtil.d(
            TAG,
            "onCreate statusBarHeight $statusBarHeight, density:${resources.displayMetrics.density}"
        )
        // The content overlaps the status bar, so push the title bar below it
        val startBarHeight = statusBarHeight + margin
        LogUtil.d(TAG, "startBarHeight $startBarHeight")
        val params = binding.titleBar.root.layoutParams as ConstraintLayout.LayoutParams
        // The title bar's top margin is the status bar height plus the dimension, e.g. 24 px + 16
        // px puts the bar 40 px from the top.
        params.topMargin = startBarHeight
        binding.titleBar.root.layoutParams = params

        val containerParams = binding.baseContainer.layoutParams as ConstraintLayout.LayoutParams
        // Full-screen content fills the parent behind the title bar; otherwise its top is
        // constrained to the title bar's bottom.
        if (isFullScreen()) {
            containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            containerParams.topToBottom = R.id.title_bar
        }
        binding.baseContainer.layoutParams = containerParams
        // parseIntent runs before initView, so subclass state is in place before subFragment() is
        // asked for the fragment.
        parseIntent(savedInstanceState)
        initView()
    }


    private fun initView() {
        binding.titleBar.titleBarBackTitleParent.setOnClickListener(this)
        binding.titleBar.titleBarManager.setOnClickListener(this)
        binding.titleBar.titleBarMenu.setOnClickListener(this)
        binding.includeNet.netErrorRefresh.setOnClickListener(this)
        binding.includeError.serverErrorRefresh.setOnClickListener(this)
        // The first layout uses the current orientation and display size in pixels.
        reloadContentView(getScreenOrientation(), ScreenUtil.displayWidth(this), ScreenUtil.displayHeight(this))
    }

    override fun reloadContentView(orientation: Int, screenWidth: Int, screenHeight: Int) {
        loadFragment(orientation, screenWidth, screenHeight)
    }

    private fun loadFragment(orientation: Int, screenWidth: Int, screenHeight: Int) {
        // The existing fragment is reused only when a tag is stored and the subclass opts out of
        // recreation. It is then cast to BaseFragment and relaid out with the new size instead of
        // being replaced.
        if (!TextUtils.isEmpty(tag) && !isReCreateFragmentInstance()) {
            val childFragment = supportFragmentManager.findFragmentByTag(tag)
            LogUtil.d(TAG, "childFragment instance:${childFragment}, tag:${tag}")
            (childFragment as BaseFragment).relayout(orientation, screenWidth, screenHeight)
            return
        }
        // If subFragment returns null, nothing is committed and tag keeps its previous value.
        val childFragment = subFragment()
        LogUtil.d(TAG, "loadFragment childFragment:${childFragment}")
        // replace removes whatever fragment is in base_container, and commitAllowingStateLoss lets
        // the commit proceed even after state has been saved.
        childFragment?.also { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.base_container, fragment, fragmentTag(fragment))
                .commitAllowingStateLoss()
        }
    }

    open fun isFullScreen(): Boolean = false

    override fun onClick(v: View) {
        // Taps flagged by ClickUtil.isFastClick(500) are dropped, so a quick double tap cannot
        // finish or refresh twice.
        if (ClickUtil.isFastClick(500)) {
            return
        }
        when (v.id) {
            R.id.titleBarBackTitleParent -> {
                LogUtil.d(TAG, "titleBarBack called")
                finish()
            }
            R.id.titleBarManager -> {
                onTitleBarManagerClick(v)
            }
            R.id.titleBarMenu -> {
                onMenuClick(v)
            }
            // The network-error and server-error refresh buttons share the same reload path.
            R.id.net_error_refresh, R.id.server_error_refresh -> {
                reload()
            }
            else -> {
            }
        }
    }

    private fun reload() {
        // Without a connection, a toast is shown and onRefresh is not called.
        if (!NetStateManager.get().isNetConnected) {
            MyToastUtil.showToast(R.string.net_work_error)
            return
        }
        onRefresh()
    }

    /**
     * Back finishes the activity directly without calling super.
     */
    override fun onBackPressed() {
        LogUtil.d(TAG, "onBackPressed called")
        finish()
    }

    /**
     * Also stores the name in tag, so later loadFragment and getFragment calls find this fragment.
     * canonicalName is null for anonymous or local classes, and !! then throws.
     */
    private fun fragmentTag(fragment: Fragment): String = fragment::class.java.canonicalName.also { tag = it }!!

    protected fun getFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    protected fun hideSoftKeyBoard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun showSoftKeyBoard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Returning true makes every reloadContentView build a fresh fragment from subFragment.
     */
    open fun isReCreateFragmentInstance() = true

    abstract fun onRefresh()

    open fun onTitleBarManagerClick(view: View) {
    }

    open fun onMenuClick(view: View) {
    }

    abstract fun subFragment(): Fragment?

    abstract fun getViewModel(): VM

    /**
     * Keeps the manager button activated only while the text is non-empty, e.g. typing "a"
     * activates it and clearing the text deactivates it.
     */
    inner class EditTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            LogUtil.d(TAG, "onTextChanged called $count")
        }

        override fun afterTextChanged(s: Editable?) {
            LogUtil.d(TAG, "afterTextChanged called ${s?.length}")
            binding.titleBar.titleBarManager.isActivated = (s?.length ?: 0) > 0
        }
    }

    /**
     * Returns [width, height] in pixels. The width comes from the landscape or portrait dimension,
     * and the height is always title_bar_edit_text_height.
     */
    fun editTextWH() = intArrayOf(
        if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE)
            ResUtil.getDimensionPixelSize(this, R.dimen.title_bar_edit_text_width) else ResUtil.getDimensionPixelSize(
            this,
            R.dimen.title_bar_edit_text_width_port
        ),
        ResUtil.getDimensionPixelSize(this, R.dimen.title_bar_edit_text_height)
    )

    /**
     * Receives savedInstanceState, which is null on a fresh launch, before the fragment is loaded.
     */
    open fun parseIntent(bundle: Bundle?) {}

    companion object {
        private const val TAG = "BaseWithTitleActivity"
    }
}
