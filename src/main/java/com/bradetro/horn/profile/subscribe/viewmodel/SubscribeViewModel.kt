/*
 * Loads the VIP goods list into payListLiveData and sets the page's loading state from the result.
 * For the chosen goods it then fetches an order QR code and polls that order. loadPayQR, pollOrder
 * and onCleared share orderGeneration, and each callback drops its result once a newer load or
 * clearing has moved it on. Every poll result is published to payStatus, and polling repeats every
 * two seconds until the status is paid, the order is unknown, or it expires.
 */
package com.bradetro.horn.profile.subscribe.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.bean.OrderQRCode
import com.bradetro.horn.common.bean.OrderStatus
import com.bradetro.horn.common.bean.PayInfo
import com.bradetro.horn.common.bean.PayList
import com.bradetro.horn.common.bean.QRCodeResult
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ProfileApiImpl

/**
 * The VIP page: the goods list, the pay QR code of the chosen goods and its order, polled until
 * the server reports it paid or the order expires. Only the server says an order is paid.
 */
class SubscribeViewModel(app: Application) : BaseContentViewModel(app) {

    companion object {
        private const val TAG = "SubscribeViewModel"
        private const val POLL_INTERVAL = 2000L
        /**
         * When a poll fails with this code, polling stops and the QR code is shown as invalid. Any
         * other failure keeps polling until the order expires.
         */
        private const val NO_SUCH_ORDER = 404
    }

    private val profileApi by lazy { ProfileApiImpl() }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * loadPayQR and onCleared increment this value, and every request callback compares it with
     * the copy it captured.
     */
    private var orderGeneration = 0

    val payListLiveData = MutableResult<List<PayInfo>>()
    val payStatus = MutableResult<OrderStatus>()
    val loadingQRCode = MutableResult(false)
    val loadQRCodeError = MutableResult(false)
    val qrCode = MutableResult<QRCodeResult>()

    fun loadPayList() {
        profileApi.toggleSubscribe(object : ICallback<PayList> {
            override fun onStart() {
                setState(PageLoadingState.LOADING)
            }

            override fun onSuccess(t: PayList) {
                // An empty list selects the EMPTY state, but the list is still published, so
                // observers receive the empty list as well.
                setState(if (t.payLists.isEmpty()) PageLoadingState.EMPTY else PageLoadingState.FINISH)
                payListLiveData.value = t.payLists
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "loadPayList fail $errCode $errMsg")
                // On failure payListLiveData keeps its previous value; only the page state
                // changes.
                setState(PageLoadingState.NET_ERROR)
            }
        })
    }

    /** A new pay QR code for the goods at [pos]; the order of the one shown before is no longer polled. */
    fun loadPayQR(goodsId: String, pos: Int) {
        // Incrementing first and clearing the handler stops the previous order's polling, whether
        // its next poll is queued or already waiting on the network.
        val generation = ++orderGeneration
        handler.removeCallbacksAndMessages(null)
        profileApi.toggleSubscribeQR(goodsId, object : ICallback<OrderQRCode> {
            override fun onStart() {
                loadingQRCode.value = true
                loadQRCodeError.value = false
            }

            override fun onSuccess(t: OrderQRCode) {
                if (generation != orderGeneration) return
                loadingQRCode.value = false
                val result = QRCodeResult.decode(t.qrCode)
                if (result == null) {
                    loadQRCodeError.value = true
                    return
                }
                qrCode.value = result
                pollOrder(t, generation)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                // pos is used only in this log line. The failure is logged even for a stale
                // request, but only the current request changes the visible state.
                LogUtil.e(TAG, "loadPayQR $pos fail $errCode $errMsg")
                if (generation != orderGeneration) return
                loadingQRCode.value = false
                loadQRCodeError.value = true
            }
        })
    }

    private fun pollOrder(order: OrderQRCode, generation: Int) {
        handler.postDelayed({
            if (generation != orderGeneration) return@postDelayed
            profileApi.toggleOrderPoll(order.outTradeNo, object : ICallback<OrderStatus> {
                override fun onStart() {}

                override fun onSuccess(t: OrderStatus) {
                    if (generation != orderGeneration) return
                    payStatus.value = t
                    // Every status is published, paid or not. A paid status ends the chain, since
                    // next is not called.
                    if (!t.payStatus) next()
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    LogUtil.e(TAG, "pollOrder fail $errCode $errMsg")
                    if (generation != orderGeneration) return
                    // Only this code stops polling at once; any other failure is retried through
                    // next, subject to the expiry check.
                    if (errCode == NO_SUCH_ORDER) loadQRCodeError.value = true else next()
                }

                // An expired order's QR code is shown as invalid; a tap loads a new one.
                private fun next() {
                    // orderExpireTime is in seconds and is scaled by 1000 before the millisecond
                    // comparison; for example, 100 becomes 100000 ms.
                    if (order.orderExpireTime * 1000 < System.currentTimeMillis()) {
                        loadQRCodeError.value = true
                    } else {
                        pollOrder(order, generation)
                    }
                }
            })
        }, POLL_INTERVAL)
    }

    override fun onCleared() {
        super.onCleared()
        // The increment turns requests still in flight into no-ops, and the handler clear drops
        // the queued poll.
        orderGeneration++
        handler.removeCallbacksAndMessages(null)
    }
}
