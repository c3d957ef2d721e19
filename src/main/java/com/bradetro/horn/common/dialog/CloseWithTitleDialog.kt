package com.bradetro.horn.common.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.common.bean.QRCodeResult
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.databinding.DialogWithCloseSelfQrBinding
import com.bradetro.horn.livedata.message.MutableResult

/**
 * Dialog with a title, a close button and a QR code (dialog_with_close_self_qr). A subclass sets
 * the title in initView() and fetches the code in loadQR(); the code is loaded when the dialog
 * shows and again on a tap on the invalid overlay.
 */
abstract class CloseWithTitleDialog(context: Context) : BaseDialog(context) {

    protected val binding: DialogWithCloseSelfQrBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_with_close_self_qr, null, false
    )
    protected val viewModel = QRViewModel { onResult -> loadQR(onResult) }

    init {
        setContentView(binding.root)
        binding.lifecycleOwner = context as? LifecycleOwner
        binding.viewModel = viewModel
        binding.dialogClose.setOnClickListener { dismiss() }
    }

    /**
     * Fetches the code and hands it (null on failure) to onResult, on any thread.
     */
    protected abstract fun loadQR(onResult: (QRCode?) -> Unit)

    override fun onShown() {
        super.onShown()
        viewModel.loadSelfQR()
    }

    class QRViewModel(private val loader: ((QRCode?) -> Unit) -> Unit) {
        val loadingQRCode = MutableResult(false)
        val loadQRCodeError = MutableResult(false)
        val qrCode = MutableResult<QRCodeResult>()
        val qrCodeExpired = MutableResult(false)

        fun loadSelfQR() {
            loadingQRCode.value = true
            loadQRCodeError.value = false
            qrCodeExpired.value = false
            loader { code ->
                val result = code?.let { parse(it.qrCode) }
                TaskExecutor.uiNonPost {
                    loadingQRCode.value = false
                    if (result != null) qrCode.value = result else loadQRCodeError.value = true
                }
            }
        }

        /**
         * The code comes as "prefix,base64"; only the part after the first comma is the image.
         */
        private fun parse(qr: String?): QRCodeResult? {
            val splits = qr?.split(",")
            if (TextUtils.isEmpty(qr) || splits == null || splits.size < 2) {
                LogUtil.e(TAG, "[qrcode] illegal qrcode string")
                return null
            }
            return try {
                val bytes = Base64.decode(splits[1], Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { QRCodeResult(it) }
            } catch (e: IllegalArgumentException) {
                LogUtil.e(TAG, "[qrcode] decode failed: ${e.message}")
                null
            }
        }
    }

    companion object {
        private const val TAG = "CloseWithTitleDialog"
    }
}
