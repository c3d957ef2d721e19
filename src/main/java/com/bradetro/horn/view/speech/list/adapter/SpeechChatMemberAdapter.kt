/*
 * Shows ContactUser entries as data-bound rows with avatar, user state and name, and passes a
 * tapped row's ContactUser to the listener given at construction. viewHolder builds the row from
 * its binding, and bindHolder fills that row for one ContactUser at a position.
 */
package com.bradetro.horn.view.speech.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bradetro.horn.R
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.databinding.SpeechChatMemberItemLayoutBinding
import com.bradetro.horn.utils.ViewUtils

class SpeechChatMemberAdapter(context: Context,
                              val listener: (ContactUser) -> Unit) : BaseAdapter<ContactUser, SpeechChatMemberAdapter.SpeechChatMemberViewHolder>(context) {

    override fun viewHolder(parent: ViewGroup, viewType: Int): SpeechChatMemberViewHolder {
        // The row is inflated with a null parent and attachToRoot false, so it is not attached
        // here and the RecyclerView attaches it later.
        val view = DataBindingUtil.inflate<SpeechChatMemberItemLayoutBinding>(LayoutInflater.from(context),
            R.layout.speech_chat_member_item_layout, null, false)
        return SpeechChatMemberViewHolder(view)
    }

    override fun bindHolder(holder: SpeechChatMemberViewHolder, src: ContactUser, position: Int) {
        holder.binding.speechChatItemHeader.setHeaders(ViewUtils.avatars(src))
        holder.binding.speechChatItemUserState.userState(ViewUtils.checkUserState(src))
        holder.binding.speechChatItemName.text = src.target()
        // The click listener is set again on each bind, so a recycled row reports the ContactUser
        // it shows now and not the one it showed before.
        holder.binding.speechChatMember.setOnClickListener {
            listener.invoke(src)
        }
    }

    class SpeechChatMemberViewHolder(val binding: SpeechChatMemberItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

}
