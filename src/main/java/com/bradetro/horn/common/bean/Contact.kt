/*
 * Holds the contact users read from the JSON key user_list, plus friend-relation codes.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 联系人
 */
data class Contact(
    @SerializedName("user_list")
    val speechUserList: List<ContactUser>
){
    /**
     * Relation codes run 0 to 3; the two-way value 3 equals 1 plus 2.
     */
    companion object {
        const val FRIEND_RELATION_TYPE_NONE = 0
        const val FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST = 1
        const val FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST = 2
        const val FRIEND_RELATION_TYPE_BOTH_WAY = 3
    }
}
