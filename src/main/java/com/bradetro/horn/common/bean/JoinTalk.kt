/*
 * Gson-mapped pair of a peer_id string and an integer type.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class JoinTalk(

    @SerializedName("peer_id")
    val peerId: String,

    @SerializedName("type")
    val type: Int
)
