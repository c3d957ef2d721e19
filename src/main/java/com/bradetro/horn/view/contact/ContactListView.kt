package com.bradetro.horn.view.contact

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.contact.IContactControl
import com.bradetro.horn.contact.viewmodel.ContactViewModel
import com.bradetro.horn.databinding.ContactGroupItemLayoutBinding
import com.bradetro.horn.databinding.ContactHomeItemLayoutBinding
import com.bradetro.horn.databinding.ContactHomeListBinding
import com.bradetro.horn.pop.PopItem
import com.bradetro.horn.pop.PopWindow
import com.bradetro.horn.utils.ViewAttrAdapter
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.CustomLinearLayoutManager

/**
 * A list of contacts or group chats with its page states (loading, empty, errors) and, for the
 * contacts (data source 4), the A–Z index bar. Data source 4 and 3 (group chats) show cards:
 * pressing one talks to it, its avatar opens the chat, its more button opens the menu (remark,
 * delete, chat) for contacts and the chat for groups. Other lists (the member picker) show plain
 * rows whose press goes to the [IContactControl].
 */
class ContactListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IContactListView {

    /** Told of a sideways scroll of the list: [toLeft] when the content moves to the left. */
    interface IViewScrollListener {
        fun onScroll(toLeft: Boolean)
    }

    private val binding: ContactHomeListBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.contact_home_list, this, true
    )
    private var viewModel: ContactViewModel? = null
    private var owner: LifecycleOwner? = null
    private var control: IContactControl? = null
    private var scrollListener: IViewScrollListener? = null
    private var dataSourceType = 0
    private var morePop: PopWindow? = null

    val adapter = ContactAdapter()

    init {
        binding.contactMemberList.layoutManager = LinearLayoutManager(context)
        binding.contactMemberList.adapter = adapter
        binding.contactMemberList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx != 0) scrollListener?.onScroll(dx > 0)
            }
        })
        binding.contactIndexBar.visibility = View.GONE
        binding.contactTvSideBarHint.visibility = View.GONE
        binding.contactIndexBar.setPressedShowTextView(binding.contactTvSideBarHint)
        // The bar jumps through a CustomLinearLayoutManager; this one hands the jump to whatever
        // manager the list has now (a grid once rebindRecyclerView ran).
        binding.contactIndexBar.setLayoutManager(object : CustomLinearLayoutManager(context) {
            override fun scrollToPositionWithOffset(position: Int, offset: Int) {
                (binding.contactMemberList.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(position, offset)
            }
        })
    }

    fun setViewModel(
        viewModel: ContactViewModel,
        owner: LifecycleOwner,
        control: IContactControl,
        scrollListener: IViewScrollListener
    ) {
        this.viewModel = viewModel
        this.owner = owner
        this.control = control
        this.scrollListener = scrollListener
        binding.lifecycleOwner = owner
        binding.contentVM = viewModel
    }

    /** Loads data source [type] (3 group chats, 4 contacts) through the view model. */
    fun loadDataSource(type: Int) {
        dataSourceType = type
        viewModel?.loadDataSource(type)
    }

    /**
     * Lays the cards out in [span] rows scrolling sideways in landscape, else in [span] columns.
     * The old decorations are dropped, so the caller adds the one for this layout.
     */
    fun rebindRecyclerView(orientation: Int, span: Int): RecyclerView {
        val list = binding.contactMemberList
        while (list.itemDecorationCount > 0) list.removeItemDecorationAt(0)
        val land = orientation == Configuration.ORIENTATION_LANDSCAPE
        list.layoutManager = GridLayoutManager(
            context, span, if (land) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false
        )
        return list
    }

    override fun onDataSourceChanged(list: List<ContactUser>) {
        val data = ArrayList(list)
        val indexed = dataSourceType == 4 && data.isNotEmpty()
        if (indexed) {
            // Sorts data by pinyin and tags each user with its letter, which the bar jumps to.
            binding.contactIndexBar.setSourceDatas(data)
        }
        binding.contactIndexBar.visibility = if (indexed) View.VISIBLE else View.GONE
        if (data.isEmpty()) {
            adapter.originData.clear()
            adapter.notifyDataSetChanged()
        } else {
            adapter.setItems(data)
        }
    }

    /** Friend applications show on the page's new-friend card; the cards are redrawn. */
    override fun onFriendApplicationChanged() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    private fun showMore(anchor: View, user: ContactUser) {
        val owner = owner ?: return
        // Each entry sets the tag the control reads off the anchor.
        val entries = listOf(
            Triple("modify_user_remark", R.drawable.pop_more_edit, R.string.speech_more_remark),
            Triple(Constant.DEL_USER, R.drawable.pop_more_del, R.string.contact_more_del),
            Triple(Constant.ENTER_SPEECH_LIST, R.drawable.speech_menu_chat, R.string.contact_more_chat)
        )
        morePop?.dismiss()
        morePop = object : PopWindow(
            context, owner, R.drawable.speech_home_item_more,
            ResUtil.getDimensionPixelSize(context, R.dimen.pop_menu_3line_height)
        ) {
            override fun generateMenu() = entries.map { PopItem(it.second, context.getString(it.third)) }

            override var listener: (Int) -> Unit = { index ->
                dismiss()
                anchor.tag = entries[index].first
                control?.onMore(anchor, user)
            }
        }.also { it.show(anchor, 0, 0, Gravity.END) }
    }

    inner class ContactAdapter : BaseAdapter<ContactUser, ContactHolder>(context) {

        override fun getItemViewType(position: Int) = if (dataSourceType == 3 || dataSourceType == 4) CARD else ROW

        override fun viewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ContactHolder(
                if (viewType == CARD) ContactGroupItemLayoutBinding.inflate(inflater, parent, false)
                else ContactHomeItemLayoutBinding.inflate(inflater, parent, false)
            )
        }

        override fun bindHolder(holder: ContactHolder, src: ContactUser, position: Int) = holder.bind(src)
    }

    inner class ContactHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: ContactUser) {
            binding.root.setOnClickListener { control?.onStartSpeech(user) }
            if (binding is ContactGroupItemLayoutBinding) {
                // Every card of these lists shows its avatars.
                binding.setIsGroup(true)
                binding.contactItemNickName.text = user.target()
                binding.contactItemHeaders.removeAllViews()
                binding.contactItemHeaders.setHeaders(ViewUtils.avatars(user))
                // The avatars carry the tag ENTER_SPEECH_LIST, which opens the chat.
                binding.contactItemHeaders.setOnClickListener { control?.onMore(it, user) }
                ViewUtils.unreadCount(user.uniqueId(user.isGroupChat()), binding.contactItemRedDot)
                binding.contactItemMore.setOnClickListener {
                    if (dataSourceType == 4) showMore(it, user) else control?.onMore(it, user)
                }
            } else if (binding is ContactHomeItemLayoutBinding) {
                binding.contactItemNickName.text = user.target()
                ViewAttrAdapter.setPureImageUrl(binding.contactItemHeader, ViewUtils.avatars(user).firstOrNull())
            }
            binding.executePendingBindings()
        }
    }

    private companion object {
        const val CARD = 1
        const val ROW = 2
    }
}
