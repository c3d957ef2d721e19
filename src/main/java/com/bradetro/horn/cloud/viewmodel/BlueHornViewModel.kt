/*
 * Sends a blue-horn signal through AppApiImpl and reports the outcome on hornTip, as true on
 * success or false on any failure. BlueHornFragment observes hornTip to unlock its signal buttons.
 */
package com.bradetro.horn.cloud.viewmodel

import android.app.Application

import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.AppApiImpl

class BlueHornViewModel(app: Application) : BaseContentViewModel(app) {

    /**
     * The API object is created on the first toggleTip call.
     */
    private val appApi by lazy {
        AppApiImpl()
    }
    val hornTip = MutableResult<Boolean>()

    /**
     * The direction is one of BlueHornFragment's DIRECTION codes and is passed on unchecked.
     */
    fun toggleTip(direction: Int) {
        appApi.toggleTip(direction, object : ICallback<Unit> {
            override fun onSuccess(t: Unit) {
                LogUtil.i(
                    TAG,
                    "toggleTip onSuccess() called with: t = $t"
                )
                hornTip.setValue(true)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(
                    TAG,
                    "toggleTip onFail errCode=$errCode, errMsg=$errMsg"
                )
                hornTip.setValue(false)
            }

            // Nothing is posted when the request starts; the fragment has already marked the
            // pressed option.
            override fun onStart() {
            }
        })
    }

    companion object {
        private const val TAG = "BlueHornViewModel"
        private const val NEAR_BY_NO_BODY = 116

    }
}
