/*
 * Declares the actions a pop-up menu can call when one of its items is tapped. Contact actions
 * receive the ContactUser, group exit and destroy receive a user id, and dynamicOption receives a
 * PlusOption.
 */
package com.bradetro.horn.pop.control

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.PlusOption

/**
 * What the items of the pop-up menus do.
 */
interface IPopMenuControl {
    fun onRemark(contactUser: ContactUser)

    fun onUserDel(contactUser: ContactUser)

    fun managerGroupChat()

    fun onComplaint(user: ContactUser)

    fun exitGroup(userId: String)

    fun destroyGroup(userId: String)

    fun startSpeech()

    fun addFriend(isGroup: Boolean)

    fun wxScan()

    fun scanQRForAddFriend()

    fun addWXFriend()

    fun dynamicOption(option: PlusOption)
}
