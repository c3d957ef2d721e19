/*
 * Gson model of one location message: sender and group ids, an integer type, a url, range as
 * msgListenDistance, Double latitude and longitude, and create_time kept as a plain string.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class LocationMsg(

    @SerializedName("send_v2x_id")
    val sendV2XId: String,

    @SerializedName("group_id")
    val groupId: String,

    @SerializedName("type")
    val type: Int,

    @SerializedName("url")
    val msgUrl: String,

    @SerializedName("range")
    val msgListenDistance: Int,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("create_time")
    val createTime: String
)
