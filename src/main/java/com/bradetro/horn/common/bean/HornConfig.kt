/*
 * Configuration parsed by Gson, with volume, map type and audio toast text as plain values and
 * Operate, PlusMenu and Profile as nested objects.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class HornConfig(
        @SerializedName("volume")
        val volume: Int,
        @SerializedName("operate")
        val operate: Operate,
        @SerializedName("plus")
        val plusMenu: PlusMenu,
        @SerializedName("profile")
        val profile: Profile,
        @SerializedName("audio_toast")
        val audioToast: String,
        @SerializedName("map_type")
        val mapType: Int)
