package com.bradetro.horn.net.base

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope: code 0 is success with data (absent for calls that return nothing);
 * any other code is a refusal, explained by msg.
 */
data class BaseResponse<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T?
) {
    fun isSuccess() = code == 0
}
