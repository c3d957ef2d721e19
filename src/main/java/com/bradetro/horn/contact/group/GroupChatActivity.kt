package com.bradetro.horn.contact.group

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bradetro.horn.R
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.contact.ContactControlAdapter
import com.bradetro.horn.contact.viewmodel.ContactViewModel
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.contact.ContactListView
import com.bradetro.horn.view.global.Global

/**
 * My group chats: press a group to talk to it, its more button opens the chat.
 */
class GroupChatActivity : SimpleBaseActivity(), ContactListView.IViewScrollListener {

    private val viewModel: ContactViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.group_chat_list_layout)
        val listView = findViewById<ContactListView>(R.id.group_chat_list)
        listView.setViewModel(viewModel, this, object : ContactControlAdapter() {
            override fun onStartSpeech(contactUser: ContactUser) = Global.startSpeech(contactUser)

            override fun onMore(view: View, contactUser: ContactUser) =
                ViewUtils.enterChatList(this@GroupChatActivity, contactUser)
        }, this)
        viewModel.setContactListView(listView)
    }

    /** Loaded each time the list shows, so groups renamed, destroyed or left elsewhere follow. */
    override fun onResume() {
        super.onResume()
        val listView = findViewById<ContactListView>(R.id.group_chat_list)
        listView.onDataSourceChanged(emptyList()) // cards compare by id: a renamed group is bound afresh
        TaskExecutor.io { listView.loadDataSource(3) }
    }

    override fun onScroll(toLeft: Boolean) {}
}
