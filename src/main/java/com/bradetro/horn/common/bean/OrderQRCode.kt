/*
 * Holds a payment QR code, its order number and the payment deadline, all parsed by Gson.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class OrderQRCode(
        /// 支付二维码
        @SerializedName("qrcode")
        val qrCode: String,
        /// 订单号
        @SerializedName("out_trade_no")
        val outTradeNo: String,
        /// 截止支付时间
        @SerializedName("expire_time")
        val orderExpireTime: Long
)
