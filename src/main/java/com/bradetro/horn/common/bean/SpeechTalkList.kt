/*
 * Holds one page of ContactUser talk entries from JSON, with two timestamp and start-index pairs.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * hasMore is a var and talkList is mutable, so both can change after parsing.
 */
data class SpeechTalkList(
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("time_stamp")
    val timeStamp: Long,
    @SerializedName("start_index")
    val startIndex: Int,
    @SerializedName("top_time_stamp")
    val topTimeStamp: Long,
    @SerializedName("top_start_index")
    val topStartIndex: Int,
    @SerializedName("talk_list")
    val talkList: MutableList<ContactUser>
)
