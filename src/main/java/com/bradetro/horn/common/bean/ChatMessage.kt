package com.bradetro.horn.common.bean

import com.bradetro.horn.common.utils.UniqueID
import com.google.gson.annotations.SerializedName

/**
 * 消息. Every field has a default, so Kotlin gives the class a no-arg constructor and Gson keeps
 * the defaults of the fields a message leaves out.
 */
data class ChatMessage(
    @SerializedName("from_v2x_id")
    val fromV2XId: String = "",                 // 发送者v2x_id
    @SerializedName("from_user_info")
    val fromUser:UserInfo? = null,             // 发送者user_info
    @SerializedName("to_v2x_id")
    val toV2XId: String? = null,               // 接收者v2x_id，可空
    @SerializedName("to_user_info")
    val toUser: UserInfo? = null,              // 接收者user_info，可空
    @SerializedName("msg_body")
    val msgBody: ChatMsgBody = ChatMsgBody("", "", 0), // 消息内容
    @SerializedName("msg_time")
    val msgTime: Long = 0,                     // 消息发送时间
    /** 是否由本地发送，默认是false */
    @SerializedName("is_self_send")
    var isSelfSendMsg: Boolean = false,
    @SerializedName("msg_id")
    var msgId: String = UniqueID.randomUniqueId(),                  // 消息标识
    /** 消息状态，默认是2 */
    var msgStatus: Int = 2,
    var contactUser: ContactUser? = null,
    /** 是否是历史消息,默认是true */
    var isHistory: Boolean = true
)
