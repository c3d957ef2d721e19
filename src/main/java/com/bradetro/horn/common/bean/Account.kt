/*
 * Holds an account record read from JSON by Gson: each property is filled from the key named in
 * its SerializedName, so the Kotlin names can change without changing the wire format. The last
 * two properties declare default values, and vinCode is the only nullable one.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("v2x_id") val v2xUserId: String,
    @SerializedName("user_sig") val userSig: String,
    @SerializedName("user_sig_expire") val userSigExpire: Long,
    @SerializedName("car_nickname") val carNickName: String,
    @SerializedName("car_plate") val carPlate: String,
    @SerializedName("avatar_url") val carAvatarUrl: String,
    @SerializedName("bind_phone") val bindPhone: String,
    @SerializedName("is_free_user") val isFreeUser: Boolean,
    @SerializedName("vip_expires_time") val vipExpireTime: Long,
    @SerializedName("vip_type") val vipType: Int,
    @SerializedName("vin_code")val vinCode:String?="",
    @SerializedName("child_v2x_id")val childV2xId:Int=0
)
