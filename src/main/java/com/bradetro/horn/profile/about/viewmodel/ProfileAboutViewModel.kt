/*
 * Runs the logout request and reports the outcome through logoutLiveData. logout() passes a
 * callback to the API. On success the callback closes the floating window and starts clearing view
 * data on an IO task. It then wipes both key-value stores, logs out of IM and posts true. On
 * failure it logs the error code, posts false and shows a toast.
 */
package com.bradetro.horn.profile.about.viewmodel

import android.app.Application
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.AppApiImpl
import com.bradetro.horn.service.HornObserver
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global

class ProfileAboutViewModel(app: Application) : BaseContentViewModel(app) {
    companion object {
        private const val TAG = "ProfileAboutViewModel"
    }

    private val appApi: AppApiImpl by lazy { AppApiImpl() }
    /**
     * Receives true after a completed logout and false after a failed one.
     */
    val logoutLiveData = MutableResult<Boolean>()

    fun logout() {
        appApi.toggleLogout(object : ICallback<Unit> {
            override fun onStart() {
            }

            override fun onSuccess(t: Unit) {
                LogUtil.i(TAG, "onSuccess() called with: t = $t")
                // Local state is torn down before true is posted, so observers react only after
                // the stores are cleared; the IO work started by clearData may still be running.
                Global.floatWindow(false)
                HornObserver.instance.floatListener?.closeFloatViewIntercept()
                clearData()
                AppKV.global().clear()
                AppKV.user().clear()
                IMManager.sInstance.logout()
                logoutLiveData.value = true
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "logout fail errCode:$errCode, errMsg:$errMsg")
                logoutLiveData.value = false
                MyToastUtil.showToast(ResUtil.getString(R.string.profile_about_destroy_account_fail))
            }
        })
    }

    /**
     * Hands ViewUtils.clearData to the IO executor, so logout() does not wait for it before
     * posting its result.
     */
    private fun clearData() {
        TaskExecutor.io {
            ViewUtils.clearData()
        }
    }
}
