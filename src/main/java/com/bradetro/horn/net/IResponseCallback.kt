package com.bradetro.horn.net

import com.bradetro.horn.net.base.BaseResponse
import com.bradetro.horn.net.base.ErrorCode
import rx.Subscriber
import java.io.IOException

/**
 * Subscribes to one call and unwraps its envelope for the ICallback: a success hands on the data,
 * or Unit when the reply has none (the Unit-typed calls); a refusal hands on the server's code and
 * message; an IOException is STATE_NET_ERROR and any other failure STATE_SERVER_ERROR.
 */
class IResponseCallback<T>(private val callback: ICallback<T>) : Subscriber<BaseResponse<T>>() {

    override fun onStart() {
        callback.onStart()
    }

    override fun onNext(response: BaseResponse<T>) {
        if (response.isSuccess()) {
            @Suppress("UNCHECKED_CAST")
            callback.onSuccess((response.data ?: Unit) as T)
        } else {
            callback.onFail(response.code, response.msg ?: "")
        }
    }

    override fun onError(e: Throwable) {
        val code = if (e is IOException) ErrorCode.STATE_NET_ERROR else ErrorCode.STATE_SERVER_ERROR
        callback.onFail(code.errCode, code.errMsg)
    }

    override fun onCompleted() {
    }
}
