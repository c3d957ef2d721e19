/*
 * Runs the profile tab's network requests and publishes their results as MutableResult values the
 * page observes. submitCarInfo and childAccountLogin are one-shot requests whose outcomes are also
 * written to Global. loadQRCode starts a cycle: it fetches a code, decodes it into qrCode, then
 * pollAuth repeats on a main-looper handler until a user arrives or the code lapses. qrGeneration
 * ties each callback to the load that started it, so a newer load or onCleared turns older
 * callbacks into no-ops.
 */
package com.bradetro.horn.profile.home.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.ContactUserProfile
import com.bradetro.horn.common.bean.QRCode
import com.bradetro.horn.common.bean.QRCodeResult
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.net.api.impl.ProfileApiImpl
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.view.global.Global

/**
 * The profile tab's data: the car's name and plate, the child (mini program) account and the
 * login QR code, polled until it is scanned or expires.
 */
class ProfileHomeViewModel(app: Application) : BaseContentViewModel(app) {

    companion object {
        private const val TAG = "ProfileHomeViewModel"
        /**
         * This is the delay in milliseconds before each poll. Polls never overlap, because the
         * next one is only queued from the previous poll's failure callback.
         */
        private const val POLL_INTERVAL = 2000L
        /**
         * When a poll fails with this code, polling stops and the code is marked invalid, whatever
         * expireTime says.
         */
        private const val QR_EXPIRED = 203
    }

    private val profileApi by lazy { ProfileApiImpl() }
    private val contactApi by lazy { ContactApiImpl() }
    /**
     * The handler is bound to the main looper, so each delayed poll starts on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each loadQRCode and onCleared increments this value, and every callback compares it with the
     * copy it captured. For example, a load started as 3 ignores its result once a later load has
     * made this 4.
     */
    private var qrGeneration = 0

    /** Emits true once the server took a new car name or plate; a refusal is shown as a toast. */
    val carInfoLiveData = MutableResult<Boolean>()
    val loadingQRCode = MutableResult(false)
    val loadQRCodeError = MutableResult(false)
    val qrCode = MutableResult<QRCodeResult>()

    /** An empty name or plate is left out of the request, so the server keeps the old one. */
    fun submitCarInfo(name: String, plat: String) {
        profileApi.toggleCarInfo(name.ifEmpty { null }, plat.ifEmpty { null }, object : ICallback<Unit> {
            override fun onStart() {}

            override fun onSuccess(t: Unit) {
                // The car name is also written as the cached self user's nickname, but only when a
                // name was sent. An empty name leaves the cached nickname unchanged.
                if (name.isNotEmpty()) {
                    val user = Global.selfUser(false)
                    user.userInfo?.nickname = name
                    Global.setSelfUser(user)
                }
                carInfoLiveData.value = true
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "submitCarInfo fail $errCode $errMsg")
                // On failure carInfoLiveData is never set, so observers only ever receive true.
                MyToastUtil.showToast(errMsg)
            }
        })
    }

    /** Loads the child account's profile; an empty id means none is bound. */
    fun childAccountLogin(childId: String?) {
        // Both null and empty clear the scan user id and post a null account, which drops any
        // previously shown child account from Global.
        if (childId.isNullOrEmpty()) {
            Global.setScanUserId("")
            Global.scanQRCodeAccount.postValue(null)
            return
        }
        contactApi.toggleFindUsers(childId, object : ICallback<ContactUserProfile> {
            override fun onStart() {}

            override fun onSuccess(t: ContactUserProfile) {
                // If the response has no entry for this id, Global is left as it was.
                val info = t.profileUserMap?.get(childId) ?: return
                Global.setScanUserId(childId)
                Global.scanQRCodeAccount.postValue(ContactUserEx.convertContactUser(childId, info))
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "childAccountLogin fail $errCode $errMsg")
            }
        })
    }

    /** Fetches a new login QR code and polls it until someone scans it or it expires. */
    fun loadQRCode() {
        // Incrementing the generation and clearing the handler stops the previous code's polling.
        // This covers a poll still queued and one already waiting on the network.
        val generation = ++qrGeneration
        handler.removeCallbacksAndMessages(null)
        profileApi.toggleLoginQR(object : ICallback<QRCode> {
            override fun onStart() {
                loadingQRCode.value = true
                loadQRCodeError.value = false
            }

            override fun onSuccess(t: QRCode) {
                // A result from an older load is dropped, so it cannot replace the current code or
                // start a second poll chain.
                if (generation != qrGeneration) return
                loadingQRCode.value = false
                // A code that fails to decode counts as a load error, and no polling starts.
                val result = QRCodeResult.decode(t.qrCode)
                if (result == null) {
                    loadQRCodeError.value = true
                    return
                }
                qrCode.value = result
                pollAuth(t, generation)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "loadQRCode fail $errCode $errMsg")
                loadingQRCode.value = false
                loadQRCodeError.value = true
            }
        })
    }

    private fun pollAuth(qr: QRCode, generation: Int) {
        handler.postDelayed({
            if (generation != qrGeneration) return@postDelayed
            profileApi.toggleAuthPoll(qr.authCode, object : ICallback<ContactUser> {
                override fun onStart() {}

                override fun onSuccess(t: ContactUser) {
                    if (generation != qrGeneration) return
                    val childId = t.uniqueId()
                    // The scanned account's id is stored under CHILD_ACCOUNT_ID in the global
                    // store as well as in Global. Success ends the chain, because no further poll
                    // is queued.
                    AppKV.global().put(Constant.CHILD_ACCOUNT_ID, childId)
                    Global.setScanUserId(childId)
                    Global.scanQRCodeAccount.postValue(t)
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    if (generation != qrGeneration) return
                    // expireTime is in seconds and is scaled to milliseconds before the
                    // comparison; for example, 100 becomes 100000 ms. Past that point, or on
                    // QR_EXPIRED, the code is shown as invalid. Any other failure queues another
                    // poll.
                    if (errCode == QR_EXPIRED || qr.expireTime * 1000 < System.currentTimeMillis()) {
                        loadQRCodeError.value = true
                    } else {
                        pollAuth(qr, generation)
                    }
                }
            })
        }, POLL_INTERVAL)
    }

    override fun onCleared() {
        super.onCleared()
        // The increment turns any request still in flight into a no-op, and the handler clear
        // drops the queued poll.
        qrGeneration++
        handler.removeCallbacksAndMessages(null)
    }
}
