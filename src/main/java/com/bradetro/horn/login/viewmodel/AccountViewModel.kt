/*
 * Drives the phone-binding page through observable results. A code request moves
 * verifiyCodeLiveData to LOADING, then COUNT_DOWN on success or back to NONE on failure. A code
 * check sets accountLiveData to true or false. When no user sig is stored, the code request first
 * logs the device in through the app view model and storeLogin, then tries again. judgePhoneNumber
 * checks the format locally and calls no server.
 */
package com.bradetro.horn.login.viewmodel

import android.app.Application
import android.text.TextUtils
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.main.viewmodel.MainViewModel
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.AppApiImpl
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.google.gson.Gson

/**
 * Phone binding: the server sends an SMS code to the number, then checks the code typed in.
 */
class AccountViewModel(application: Application) : BaseContentViewModel(application) {

    enum class CodeStatus { NONE, LOADING, COUNT_DOWN, INPUT_CODE, OVER_TIME }

    private val appApi by lazy { AppApiImpl() }

    val phoneNumber = MutableResult<String?>()
    val verifiyCodeLiveData = MutableResult(CodeStatus.NONE)
    val accountLiveData = MutableResult<Boolean>()

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    @JvmOverloads
    fun judgePhoneNumber(phone: String?, showToast: Boolean = true): Boolean {
        // 13812345678 passes, 12812345678 fails on its second digit and 1381234567 on its length;
        // null fails without a match.
        val valid = phone != null && PHONE.matches(phone)
        if (!valid && showToast) {
            MyToastUtil.showToast(R.string.shell_account_phone_invalid)
        }
        return valid
    }

    fun toggleVerificationCode(phone: String) {
        // An empty or missing user sig is the signed-out test.
        if (TextUtils.isEmpty(AppKV.user().getString(Constant.UNIQUE_USER_SIG))) {
            // Signed out (exit account, kicked off): the device logs in again first, as the start
            // page does, then the code is asked.
            ExApplication.get().appViewModel.toggleLogin(MainViewModel.uniqueId(), object : ICallback<Account> {
                override fun onStart() {}
                override fun onSuccess(t: Account) {
                    MainViewModel.storeLogin(t)
                    // Re-enters this method after storeLogin has saved the new sig, so the sig
                    // check runs again.
                    toggleVerificationCode(phone)
                }
                // On login failure no code is requested and the status is left as it was; the
                // toast shows the message, or the error code when the message is empty.
                override fun onFail(errCode: Int, errMsg: String?) = MyToastUtil.showToast(if (TextUtils.isEmpty(errMsg)) "$errCode" else errMsg)
            })
            return
        }
        appApi.toggleVerificationCode(phone, object : ICallback<Unit> {
            override fun onStart() {
                verifiyCodeLiveData.value = CodeStatus.LOADING
            }

            override fun onSuccess(t: Unit) {
                verifiyCodeLiveData.value = CodeStatus.COUNT_DOWN
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "send sms code fail $errCode $errMsg")
                // Back to NONE so the page can offer the request again.
                verifiyCodeLiveData.value = CodeStatus.NONE
                MyToastUtil.showToast(if (TextUtils.isEmpty(errMsg)) "$errCode" else errMsg)
            }
        })
    }

    /**
     * A right code binds the phone: the server answers with the account, which is stored and
     * becomes the self user.
     */
    fun toggleCheckVerifyCode(phone: String, code: String) {
        appApi.toggleCheckVerifyCode(phone, code, object : ICallback<Account> {
            override fun onStart() {}

            override fun onSuccess(t: Account) {
                // Stored under the same key storeLogin uses. The user id and sig keys are not
                // rewritten here, and IM is not logged in again.
                AppKV.user().put("vehicle_account", Gson().toJson(t))
                ViewUtils.cacheAccount(t)
                accountLiveData.value = true
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "verify code fail $errCode $errMsg")
                MyToastUtil.showToast(if (TextUtils.isEmpty(errMsg)) "$errCode" else errMsg)
                // Set to false for any failure, so observers learn that the check failed but not
                // why.
                accountLiveData.value = false
            }
        })
    }

    companion object {
        private const val TAG = "AccountViewModel"
        private val PHONE = Regex("^1[3-9]\\d{9}$")
    }
}
