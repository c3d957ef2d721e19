/*
 * Loads url into a WebView inside a dialog with no title bar and moves the binding's state between
 * LOADING, FINISH and NET_ERROR. load resets the failure flag and the state before each attempt.
 * The WebViewClient records main-frame errors and settles the state when the page finishes. The
 * retry button simply calls load again.
 */
package com.bradetro.horn.contract

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.bradetro.horn.R
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.databinding.DialogContractBinding

/**
 * An agreement page ([url]) under [title] in a dialog; "got it" closes it, a failed load can be
 * retried.
 */
class ContractDialog(context: Context, private val title: String, private val url: String) : AppCompatDialog(context) {

    private val state = ObservableField(PageLoadingState.LOADING)
    private val binding: DialogContractBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_contract, null, false)
    /**
     * onPageFinished is also called after a failed load, so this flag is what tells the two
     * outcomes apart.
     */
    private var failed = false

    init {
        // Requested before setContentView, as a window feature must be.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.state = state
        binding.txtTitle.text = title
        binding.btnGotIt.setOnClickListener { dismiss() }
        binding.layoutError.netErrorRefresh.setOnClickListener { load() }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                state.set(if (failed) PageLoadingState.NET_ERROR else PageLoadingState.FINISH)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Failures of images or scripts inside the page don't count; a null request is
                // treated as a main-frame failure.
                if (request == null || request.isForMainFrame) failed = true
            }
        }
        setDialogTheme()
        load()
    }

    private fun load() {
        failed = false
        state.set(PageLoadingState.LOADING)
        binding.webView.loadUrl(url)
    }

    /**
     * Sizes the dialog to the screen as it is now (after a rotation too).
     */
    fun setDialogTheme() {
        val width = ScreenUtil.displayWidth(context)
        val height = ScreenUtil.displayHeight(context)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog takes 80% of each side: on a 1080 x 1920 display it is 864 x 1536.
        window?.setLayout((width * 0.8f).toInt(), (height * 0.8f).toInt().coerceAtLeast(ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
