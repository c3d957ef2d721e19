/*
 * Maps the JSON friends_list and has_more flag into one list of contact users.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

data class ContactList (
    @SerializedName("has_more")
    val hasMore: Boolean,
    @SerializedName("friends_list")
    val contactFriendList: List<ContactUser>
)
