/*
 * Shows pending friend requests in a list and drops each one once it has been answered.
 * friendList() starts the loading, and each friendList value is handed to findUsers. Each
 * renderUser value replaces users and redraws the whole list. Agree and refuse presses go to the
 * view model. Later, friendOption reports the answered request by the unique id in its first slot,
 * and that row is removed from the list.
 */
package com.bradetro.horn.contact.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.contact.friends.viewmodel.NewFriendViewModel
import com.bradetro.horn.databinding.ContactNewFriendItemBinding
import com.bradetro.horn.databinding.ContactNewFriendLayoutBinding

/**
 * The friend requests waiting for me, each with agree and refuse; an answered one leaves the list.
 */
class NewFriendActivity : SimpleBaseActivity() {

    private val viewModel: NewFriendViewModel by viewModels()
    /**
     * Backing list for the adapter. Only the renderUser and friendOption observers change it, and
     * LiveData runs both on the main thread.
     */
    private val users = mutableListOf<ContactUser>()
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = ContactNewFriendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's root came from ContactNewFriendItemBinding.inflate, so getBinding finds
            // that binding here. The listeners are set again on every bind, so they capture the
            // user now at this position.
            val item = DataBindingUtil.getBinding<ContactNewFriendItemBinding>(holder.itemView)!!
            val user = users[position]
            item.user = user
            item.newFriendAgree.setOnClickListener { viewModel.onAgree(user) }
            item.newFriendRefuse.setOnClickListener { viewModel.onRefuse(user) }
            item.executePendingBindings()
        }

        override fun getItemCount() = users.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ContactNewFriendLayoutBinding>(this, R.layout.contact_new_friend_layout)
        binding.contactNewFriendRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.contactNewFriendRecyclerView.adapter = adapter
        viewModel.friendList.observe(this) { viewModel.findUsers(it) }
        viewModel.renderUser.observe(this) {
            users.clear()
            users.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.friendOption.observe(this) { answered ->
            val pos = users.indexOfFirst { it.uniqueId() == answered.first }
            // The index is -1 when no shown row has that id, for example an answer that arrives
            // after renderUser has replaced the list; then nothing changes.
            if (pos != -1) {
                users.removeAt(pos)
                adapter.notifyItemRemoved(pos)
            }
        }
        viewModel.friendList()
    }
}
