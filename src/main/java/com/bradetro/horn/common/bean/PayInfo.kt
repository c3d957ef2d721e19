package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 单个支付信息
 */
data class PayInfo(
        @SerializedName("goods_id")
        val payInfoId: String,
        @SerializedName("price")
        val payInfoPrice: Int,
        @SerializedName("goods_name")
        val payInfoTime: String,
        @SerializedName("sub_name")
        val payInfoTitle: String
)
