/*
 * Implements IPopMenuControl with an empty body for every action. Because the class is open and
 * each method already has a body, a subclass or anonymous object compiles with only the overrides
 * it needs. A tap on an item that is not overridden returns without any effect.
 */
package com.bradetro.horn.pop.control

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.PlusOption

/**
 * Does nothing for every item; a menu's owner overrides the items its menu shows.
 */
open class PopMenuControl : IPopMenuControl {
    override fun onRemark(contactUser: ContactUser) {}

    override fun onUserDel(contactUser: ContactUser) {}

    override fun managerGroupChat() {}

    override fun onComplaint(user: ContactUser) {}

    override fun exitGroup(userId: String) {}

    override fun destroyGroup(userId: String) {}

    override fun startSpeech() {}

    override fun addFriend(isGroup: Boolean) {}

    override fun wxScan() {}

    override fun scanQRForAddFriend() {}

    override fun addWXFriend() {}

    override fun dynamicOption(option: PlusOption) {}
}
