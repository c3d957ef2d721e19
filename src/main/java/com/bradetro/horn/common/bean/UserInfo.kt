/*
 * Describes a user that Gson fills from JSON; Serializable lets the object travel through Java
 * serialization.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserInfo(
    @SerializedName("v2x_id")
    val sendUserId: String? = null,
    @SerializedName("nick_name")
    var nickname: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("bind_phone")
    var bindPhone: String? = null,
    @SerializedName("type")
    var type: Int = 1,
    @SerializedName("remark")
    var remark: String? = null,
    val avatarRes: Int = 0,
    val carPlat: String? = "",
    var vipType: Int = 0,
    var vipExpireTime: Long = 0,
) : Serializable
