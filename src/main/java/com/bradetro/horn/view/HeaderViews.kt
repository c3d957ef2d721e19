/*
 * Shows a single header image chosen from the first string of a list. Plain URLs are loaded as
 * images. "local:" strings, or ones containing infoflow.png, show an assistant face instead,
 * except when the path has add_wx_friend. In that case a QR code is fetched through the
 * application view model, decoded from base64 into a bitmap and kept in a companion field. Every
 * later instance then shows that cached bitmap without fetching. The fetch callback switches the
 * loading, refresh and invalid overlays.
 */
package com.bradetro.horn.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.common.bean.QRCodeResult
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.SpeechSingleLayoutBinding
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.utils.ViewAttrAdapter

class HeaderViews : RoundConstraintLayout {
    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The dimension resource is the fallback when the first HeaderViews attribute is absent;
        // the typed array is recycled once read.
        ResUtil.getDimensionPixelSize(context, R.dimen.contact_item_header_size).let {
            context.obtainStyledAttributes(attrs, R.styleable.HeaderViews).run {
                headerWidth = getDimensionPixelOffset(0, it)
                recycle()
            }
        }
    }

    private val headerWidth: Int

    /**
     * Returns the first header, or "" when the list is null or empty; each call inflates and
     * attaches a new copy of the layout.
     */
    fun setHeaders(headers: List<String>?): String {
        if (headers.isNullOrEmpty()) return ""
        val binding = DataBindingUtil.inflate<SpeechSingleLayoutBinding>(
            LayoutInflater.from(context), R.layout.speech_single_layout, this, true
        )
        LogUtil.d(TAG, "headers[0] => ${headers[0]}")
        // The infoflow.png match ignores case, while the "local:" prefix must match exactly.
        if (headers[0].startsWith("local:") || headers[0].contains("infoflow.png", true)) {
            val uri = Uri.parse(headers[0])
            LogUtil.i(
                TAG,
                "scheme:${uri.scheme}, host:${uri.host}, authority:${uri.authority} path:${uri.path}, ${uri.encodedPath}, ${uri.lastPathSegment} ${uri.pathSegments}"
            )
            // add_wx_friend anywhere in the URI path selects the QR code branch.
            if (uri.path!!.contains("add_wx_friend")) {
                // With no cached bitmap, the code fetches one; tapping the invalid overlay fetches
                // again.
                if (wxBitmap == null) {
                    loadAddWXFriendQR(binding)
                    binding.qrCodeInvalid.setOnClickListener {
                        loadAddWXFriendQR(binding)
                    }
                } else {
                    binding.qrCodeInvalid.visibility = View.GONE
                    binding.speechSingleItem1.setImageBitmap(wxBitmap)
                }
            } else {
                // Other local headers show the assistant face in place of the image.
                binding.speechSingleAssistant.visibility = View.VISIBLE
                binding.speechItemAssistantFace.visibility = View.VISIBLE
                binding.speechSingleItem1.visibility = View.GONE
            }
        } else {
            binding.speechSingleAssistant.visibility = View.GONE
            binding.speechSingleItem1.visibility = View.VISIBLE
            binding.speechItemAssistantFace.visibility = View.GONE
            // Remote headers load the URL into the image view.
            ViewAttrAdapter.setPureImageUrl(binding.speechSingleItem1, headers[0])
        }
        return headers[0]
    }

    private fun loadAddWXFriendQR(binding: SpeechSingleLayoutBinding) {
        // The callback's onStart shows the loading state; it ends in onSuccess or onFail.
        ExApplication.get().appViewModel.toggleChildQRCode(object : ICallback<QRCode> {
            override fun onStart() {
                binding.qrCodeInvalid.visibility = View.VISIBLE
                binding.qrCodeRefresh.visibility = View.GONE
                binding.qrCodeLoading.visibility = View.VISIBLE
            }

            override fun onSuccess(t: QRCode) {
                val qrCodeResult = parseQRCodeResult(t)
                if (qrCodeResult == null) {
                    // The refresh hint replaces the loading indicator set in onStart on this path.
                    binding.qrCodeInvalid.visibility = View.VISIBLE
                    binding.qrCodeRefresh.visibility = View.VISIBLE
                    binding.qrCodeLoading.visibility = View.GONE
                } else {
                    // Cached in the companion, so every HeaderViews created afterwards shows it
                    // without a fetch.
                    wxBitmap = qrCodeResult.bmp
                    binding.qrCodeInvalid.visibility = View.GONE
                    binding.speechSingleItem1.setImageBitmap(qrCodeResult.bmp)
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                binding.qrCodeInvalid.visibility = View.VISIBLE
                binding.qrCodeRefresh.visibility = View.VISIBLE
                binding.qrCodeLoading.visibility = View.GONE
            }

            // Expects text with a comma and decodes the part after the first comma as base64. For
            // "a,b,c" that is "b". Returns null when the text is empty, has no comma or is not an
            // image.
            private fun parseQRCodeResult(qrCode: QRCode): QRCodeResult? {
                if (TextUtils.isEmpty(qrCode.qrCode)) {
                    LogUtil.e(TAG, "[qrcode] empty qrcode string")
                    return null
                }
                return qrCode.qrCode?.let {
                    val splits = it.split(",")
                    if (splits.size < 2) {
                        LogUtil.e(TAG, "[qrcode] illegal qrcode string")
                        return@let null
                    }
                    // Input that is not valid base64 makes decode throw instead of returning null.
                    val byteArray = Base64.decode(splits[1], Base64.DEFAULT)
                    // decodeByteArray gives null when the bytes are not a readable image, which is
                    // logged and returned as null.
                    val bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    bmp?.let { b ->
                        QRCodeResult(b)
                    } ?: null.also {
                        LogUtil.e(TAG, "[qrcode] decode bitmap failed")
                    }
                }
            }
        })
    }

    companion object {
        private const val TAG = "HeaderViews"
        /**
         * Shared by all instances, so one successful fetch serves every view.
         */
        private var wxBitmap: Bitmap? = null
    }
}
