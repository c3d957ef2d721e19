/*
 * Gson wrapper that maps keys to ContactUser groups under "group_list".
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class GroupChatInfo(@SerializedName("group_list")val groupInfo: Map<String, ContactUser>)
