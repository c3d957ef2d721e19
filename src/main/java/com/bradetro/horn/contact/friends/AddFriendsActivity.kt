/*
 * Searches users, or groups, by a typed id and sends a request to a chosen result. The search
 * button trims the keyword and skips an empty one. It calls the contact API's user or group
 * search. A success replaces the result list, shows the empty view when nothing came back and
 * redraws the rows. Each row's add button sends either a group join through the IM contact manager
 * or a friend request through the contact API. Both paths toast on success and show the server's
 * message on failure.
 */
package com.bradetro.horn.contact.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.bean.Contact
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.databinding.AddFriendItemLayoutBinding
import com.bradetro.horn.databinding.AddFriendPageLayoutBinding
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.im.contact.IMContactCallback
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.view.global.Global

/**
 * Finds a user (or, with "add_friend_group", a group) by id and asks to be friends (or to join).
 */
class AddFriendsActivity : SimpleBaseActivity() {

    private val contactApi by lazy { ContactApiImpl() }
    /**
     * The rows on screen, read by position by the adapter and replaced as a whole on each
     * successful search.
     */
    private val found = mutableListOf<ContactUser>()
    private var isGroup = false
    private lateinit var binding: AddFriendPageLayoutBinding

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = AddFriendItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every holder's view comes from a binding inflated in onCreateViewHolder, so the
            // binding can be read back and is not null.
            val item = DataBindingUtil.getBinding<AddFriendItemLayoutBinding>(holder.itemView)!!
            val user = found[position]
            item.friend = user
            // The listener is set again on each bind, so a recycled row sends the request for the
            // user it shows now.
            item.friendOfAdd.setOnClickListener { request(user) }
            item.executePendingBindings()
        }

        override fun getItemCount() = found.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once from the intent; it picks the search call for every search made on this
        // screen.
        isGroup = intent.getBooleanExtra("add_friend_group", false)
        binding = DataBindingUtil.setContentView(this, R.layout.add_friend_page_layout)
        binding.lifecycleOwner = this
        binding.userId = Global.selfUser().uniqueId()
        binding.friendsList.layoutManager = LinearLayoutManager(this)
        binding.friendsList.adapter = adapter
        findViewById<Button>(R.id.add_friend_search).setOnClickListener {
            val keyword = findViewById<EditText>(R.id.add_friend_keyword).text.toString().trim()
            if (keyword.isNotEmpty()) search(keyword)
        }
    }

    private fun search(keyword: String) {
        val callback = object : ICallback<Contact> {
            override fun onStart() {}

            override fun onSuccess(t: Contact) {
                found.clear()
                found.addAll(t.speechUserList)
                // The empty view shows only after a search that returned no one, not before the
                // first search.
                binding.includeFriendNone.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
                adapter.notifyDataSetChanged()
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "search errCode=$errCode, errMsg=$errMsg")
                // A failed search keeps the previous results on screen; a null message shows no
                // toast.
                errMsg?.let { MyToastUtil.showToast(it) }
            }
        }
        if (isGroup) contactApi.toggleFindGroup(keyword, callback) else contactApi.toggleFindUser(keyword, callback)
    }

    private fun request(user: ContactUser) {
        // The path follows the kind of the chosen row, not the screen's group mode.
        if (user.isGroupChat()) {
            IMManager.sInstance.contactManager().applyJoinGroup(user.uniqueId(true), Global.selfUser().uniqueId(),
                object : IMContactCallback<String> {
                    override fun onSuccess(data: String) = MyToastUtil.showToast(R.string.speech_request_sent)

                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        errMsg?.let { MyToastUtil.showToast(it) }
                    }
                })
        } else {
            contactApi.toggleAddFriend(user.uniqueId(), object : ICallback<Contact> {
                override fun onStart() {}

                override fun onSuccess(t: Contact) = MyToastUtil.showToast(R.string.speech_request_sent)

                override fun onFail(errCode: Int, errMsg: String?) {
                    errMsg?.let { MyToastUtil.showToast(it) }
                }
            })
        }
    }

    companion object {
        private const val TAG = "AddFriendsActivity"
    }
}
