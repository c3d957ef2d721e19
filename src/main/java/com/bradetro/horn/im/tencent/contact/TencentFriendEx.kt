/*
 * Declares a member extension on V2TIMFriendApplication that returns the given user ID unchanged.
 */
package com.bradetro.horn.im.tencent.contact

import com.tencent.imsdk.v2.V2TIMFriendApplication

class TencentFriendEx {

    fun V2TIMFriendApplication.getUserID(userId:String) : String {
        return userId
    }
}
