package com.bradetro.horn.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.common.bean.QRCodeResult
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.databinding.DialogWithCloseSelfQrBinding
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback

/**
 * A dialog with a title, a close button and a QR code that a [QRViewModel] loads; a tap on a
 * code that failed or expired loads it again. Subclasses set title, tip and loader in their
 * initView.
 */
open class CloseWithTitleDialog(private val host: Context) : AppCompatDialog(host) {

    protected lateinit var binding: DialogWithCloseSelfQrBinding

    protected fun setup(title: String, tip: String, viewModel: QRViewModel) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_with_close_self_qr, null, false)
        // the dialog's own context wraps the host in a theme; the host activity observes the QR state
        (host as? LifecycleOwner)?.let { binding.lifecycleOwner = it }
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.selfQrTitle.text = title
        binding.profileTip.text = tip
        binding.viewModel = viewModel
        binding.dialogClose.setOnClickListener { dismiss() }
        viewModel.loadSelfQR()
    }

    /**
     * The state of one QR code. [loader] asks the server for it; the code comes as
     * "prefix,base64 image".
     */
    class QRViewModel(private val loader: (ICallback<QRCode>) -> Unit) {
        val loadingQRCode = MutableResult(false)
        val loadQRCodeError = MutableResult(false)
        val qrCode = MutableResult<QRCodeResult>()
        val qrCodeExpired = MutableResult(false)

        fun loadSelfQR() {
            if (loadingQRCode.value == true) return
            loader(object : ICallback<QRCode> {
                override fun onStart() {
                    loadingQRCode.value = true
                    loadQRCodeError.value = false
                    qrCodeExpired.value = false
                }

                override fun onSuccess(t: QRCode) {
                    loadingQRCode.value = false
                    val result = QRCodeResult.decode(t.qrCode)
                    if (result == null) {
                        loadQRCodeError.value = true
                    } else {
                        qrCode.value = result
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    LogUtil.e(TAG, "qr code failed $errCode $errMsg")
                    loadingQRCode.value = false
                    loadQRCodeError.value = true
                }
            })
        }
    }

    companion object {
        private const val TAG = "CloseWithTitleDialog"
    }
}
