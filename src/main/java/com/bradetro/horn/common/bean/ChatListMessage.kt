/*
 * Holds one page of chat messages read from JSON, with hasMore and the time and key of the last
 * message.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class ChatListMessage(
    @SerializedName("has_more")val hasMore:Boolean,
    @SerializedName("last_msg_time")val lastMsgTime:String,
    @SerializedName("last_msg_key")val lastMsgKey:String,
    @SerializedName("message_list")val messageList: List<ChatMessage>
)
