/*
 * Carries a QR code string, its expiry time and an auth code, parsed by Gson.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class QRCode(
    @SerializedName("qr_code")
    val qrCode: String,
    @SerializedName("expire_time")
    val expireTime: Long,
    @SerializedName("auth_code")
    val authCode: String,
)
