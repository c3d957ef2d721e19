/*
 * Sends a remark change for a user to the contact API, choosing the group or the contact endpoint
 * by the isGroup flag. The outcome is reported as true or false on remarkUserViewModel. Both
 * endpoints share one callback, so loading, toasts and the final FINISH state behave the same
 * either way.
 */
package com.bradetro.horn.contact.friends.viewmodel

import android.app.Application
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.net.base.ErrorCode
import com.bradetro.horn.utils.MyToastUtil

class RemarkUserViewModel(app: Application) : BaseContentViewModel(app) {
    companion object {
        private const val TAG = "RemarkUserViewModel"
        //不允许修改群友的备注和名片
        private const val NOT_ALLOW_MODIFY_NAME = 126
    }

    /**
     * Receives true after a successful change and false after any failure, so observers must check
     * the value rather than just react to a post.
     */
    val remarkUserViewModel= MutableResult<Boolean>()
    private val contactApi by lazy { ContactApiImpl() }
    fun modifyUserMark(userId: String, remark: String, isGroup: Boolean) {
        LogUtil.d(TAG, "modifyUserMark userId=$userId, remark=$remark, isGroup=$isGroup")
        // Built once per call and passed to whichever endpoint is chosen below.
        val iCallback = object : ICallback<Unit> {
            override fun onStart() {
                setState(PageLoadingState.LOADING)
            }

            override fun onSuccess(t: Unit) {
                LogUtil.i(TAG, "modifyUserMark onSuccess")
                setState(PageLoadingState.FINISH)
                remarkUserViewModel.postValue(true)
            }

            // Every failure ends loading and posts false. Code 126 (group member name not editable)
            // shows the server message when there is one; 50004 shows its fixed message; any other
            // code is only logged.
            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "modifyUserMark onFail errCode=$errCode, errMsg=$errMsg")
                if (errCode == NOT_ALLOW_MODIFY_NAME) {
                    if(errMsg != null) {
                        MyToastUtil.showToast(errMsg)
                    }
                } else {
                    if (ErrorCode.STATE_ERR_50004.errCode == errCode) {
                        MyToastUtil.showToast(ErrorCode.STATE_ERR_50004.errMsg)
                        setState(PageLoadingState.FINISH)
                    }
                    LogUtil.e(TAG, "remark error code:$errCode,msg:$errMsg")
                }
                setState(PageLoadingState.FINISH)
                remarkUserViewModel.postValue(false)
            }
        }

        // With isGroup true, userId is sent to the group chat remark endpoint, and with false it
        // is sent to the contact remark endpoint.
        if (isGroup) {
            contactApi.toggleModifyGroupChatRemark(userId, remark, iCallback)
        } else {
            contactApi.toggleModifyContactUserRemark(userId, remark, iCallback)
        }
    }

}
