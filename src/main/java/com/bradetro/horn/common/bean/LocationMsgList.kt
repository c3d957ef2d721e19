/*
 * Wraps the location_msg_list JSON array as a list of LocationMsg.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class LocationMsgList(
    @SerializedName("location_msg_list")
    val geoLocationMsg: List<LocationMsg>
)
