/*
 * Holds group chats as ContactUser entries, with a separate count read from "group_total".
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class GroupChatLists(
    @SerializedName("group_list")
    val groupChatList: List<ContactUser>,
    @SerializedName("group_total")
    val groupChatTotal: Int
)
