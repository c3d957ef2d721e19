package com.bradetro.horn.main.viewmodel

import android.app.Application
import android.text.TextUtils
import com.bradetro.horn.ExApplication
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.Account
import com.bradetro.horn.common.bean.MainPagerType
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.UniqueID
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.utils.ViewUtils
import com.google.gson.Gson

/**
 * The start page: which page shows, and the device login (server, then IM).
 */
class MainViewModel(application: Application) : BaseContentViewModel(application) {

    val mainPagerType = MutableResult<MainPagerType>()
    val loginStatus = MutableResult<Boolean>()
    val loginLoading = MutableResult<Boolean>()

    init {
        setState(PageLoadingState.FINISH)
    }

    /**
     * Logs the car in with its unique id: the VIN where the car gives one, else an id made once
     * for this installation. The account is stored and becomes the self user, then IM logs in.
     */
    fun toggleLogin() {
        ExApplication.get().appViewModel.toggleLogin(uniqueId(), object : ICallback<Account> {
            override fun onStart() {
                loginLoading.value = true
                setState(PageLoadingState.LOADING)
            }

            override fun onSuccess(t: Account) {
                LogUtil.i(TAG, "toggleLogin success uid:${t.v2xUserId}")
                storeLogin(t)
                loginLoading.value = false
                setState(PageLoadingState.FINISH)
                loginStatus.value = true
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "toggleLogin fail $errCode $errMsg")
                loginLoading.value = false
                setState(PageLoadingState.FINISH)
                loginStatus.value = false
            }
        })
    }

    companion object {
        private const val TAG = "MainViewModel"
        private const val DEVICE_ID = "unique_device_id"

        /** The device's login id: the VIN where the car gives one, else an id made once for this installation. */
        fun uniqueId(): String {
            val vin = AppKV.user().getString(Constant.UNIQUE_VIN_CODE)
            if (!TextUtils.isEmpty(vin)) return vin!!
            val kv = AppKV.global()
            var id = kv.getString(DEVICE_ID)
            if (TextUtils.isEmpty(id)) {
                id = UniqueID.randomUniqueId()
                kv.put(DEVICE_ID, id)
            }
            return id!!
        }

        /** Stores a logged-in account (device or WeChat login), makes it the self user and logs IM in. */
        fun storeLogin(t: Account) {
            val kv = AppKV.user()
            kv.put("vehicle_account", Gson().toJson(t))
            kv.put(Constant.UNIQUE_USER_ID, t.v2xUserId)
            kv.put(Constant.UNIQUE_USER_SIG, t.userSig)
            kv.put(Constant.UNIQUE_USER_EXPIRE, t.userSigExpire)
            ViewUtils.cacheAccount(t)
            IMManager.sInstance.login(t.v2xUserId, t.userSig)
        }
    }
}
