package com.bradetro.horn.view.contact

import com.bradetro.horn.common.bean.ContactUser

/**
 * What a contact list page's view model tells its list: the users to show, and that the friend
 * applications changed.
 */
interface IContactListView {
    fun onDataSourceChanged(list: List<ContactUser>)

    fun onFriendApplicationChanged()
}
