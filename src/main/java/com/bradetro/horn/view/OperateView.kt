/*
 * A dismissible banner driven by a HornConfig. setOperate stores the config and shows the banner
 * when it has an image. A tap on the image routes the configured URL to an in-app screen, an
 * implicit intent or a web page. Both tap and close report an event and hide the banner.
 */
package com.bradetro.horn.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.HornConfig
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.databinding.HomeOperateLayoutBinding
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.utils.ViewAttrAdapter
import com.bradetro.horn.webview.WebActivity

class OperateView : ConstraintLayout {

    companion object {
        private const val TAG = "OperateView"
    }

    private val binding: HomeOperateLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_operate_layout, this, true)

    private var config: HornConfig? = null

    /**
     * Runs after the binding property initialiser, so the listeners attach to already inflated
     * views.
     */
    init {

        binding.operateImg.setOnClickListener { handleClick() }
        binding.operateClose.setOnClickListener { handleClose() }
    }


    constructor(context: Context): this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, def: Int): super(context, attributeSet, def)

    private fun handleClick() {
        config?.let {
            val url = it.operate.url
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            val host = uri.host
            val path = uri.path
            LogUtil.d(TAG, "handleClick called " + "scheme:" + scheme + ", host:" + host + ", path:" + path)
            if ("horn" == scheme && "com.bradetro.horn" == host) {
                // A horn URL with an empty path launches nothing, yet the event is still reported
                // and the banner hidden.
                if (!TextUtils.isEmpty(path)) {
                    if (path!!.contains("profile")) {
                        val bundle = Bundle()
                        bundle.putInt("jump_path", 3)
                        HomeActivity.start(context, bundle)
                    } else {
                        val intent = Intent()
                        intent.data = uri
                        // NEW_TASK lets the launch work when the view's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            } else {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("web_url", url)
                intent.putExtra("support_skin", false)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }

            ExApplication.get().getAppViewModel().toggleOperateUpload(it.operate.eventId, it.operate.eventType)
            visibility = GONE
        }
    }

    private fun handleClose() {
        config?.let {
            // Close reports the same event id with the type replaced by "close"; the banner hides
            // even when no config was set.
            ExApplication.get().getAppViewModel().toggleOperateUpload(it.operate.eventId, "close")
        }
        visibility = GONE
    }

    fun setOperate(config: HornConfig) {
        this.config = config
        // An empty image leaves visibility as it was, so a config without an image does not show
        // the banner.
        if (!TextUtils.isEmpty(config.operate.img)) {
            visibility = VISIBLE
            ViewAttrAdapter.setPureImageUrl(binding.operateImg, config.operate.img)
        }
    }
}
