package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 消息体
 */
data class ChatMsgBody (
    /**
     * 消息类型
     * */
    @SerializedName("msg_type")
    val chatMsgType: String,
    @SerializedName("msg_content")
    val chatMsgContent: String,
    @SerializedName("msg_second")
    val chatMsgDuration: Int                 // 消息时长（单位：秒）
)
