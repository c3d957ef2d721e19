package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 支付信息列表
 */
data class PayList(
    @SerializedName("goods_list")
    val payLists: List<PayInfo>
)
