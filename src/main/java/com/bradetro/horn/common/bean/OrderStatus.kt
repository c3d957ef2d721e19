/*
 * Carries an order's payment result from JSON, with the resulting VIP expiry time and VIP type.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class OrderStatus(
        @SerializedName("pay_status")
        val payStatus: Boolean,
        @SerializedName("out_trade_no")
        val outTradeNo: String,
        @SerializedName("vip_expires_time")
        val vipExpireTime: Long,
        @SerializedName("vip_type")
        val vipType: Int
)
