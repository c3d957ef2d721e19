/*
 * Shows the speech cards held by SpeechListProvider in a RecyclerView and turns taps and
 * press-to-talk gestures on them into calls on the registered ISpeechHomeControl listeners. The
 * adapter keeps no list of its own: it reads the count and each user from the provider on every
 * call. relayout changes three things together: the layout manager, the spacing decoration and the
 * adapter's view type, so an orientation change rebuilds every card with the matching layout.
 * selectedPos is set by the outer view's notify methods and read by each holder when it binds,
 * which decides the card's selected look.
 */
package com.bradetro.horn.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.SpeechHomeItemLayoutBinding
import com.bradetro.horn.databinding.SpeechHomeItemPortLayoutBinding
import com.bradetro.horn.databinding.SpeechListViewLayoutBinding
import com.bradetro.horn.speech.SpeechLinearLayoutManager
import com.bradetro.horn.speech.SpeechListProvider
import com.bradetro.horn.speech.home.ISpeechHomeControl
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.decorations.SpaceItemDecoration
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.Companion.MsgEventType
import com.bradetro.horn.view.global.Global.GlobalIM.IMStatus
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The speech card list (home page and float horn). The cards are [SpeechListProvider]'s: the
 * adapter attaches to it while the view is in a window. Cards are a row in landscape and a column
 * in portrait ([relayout]); their touches go to every [ISpeechHomeControl] added.
 */
class SpeechListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout's root as a child of this FrameLayout
     * during construction. The init block below relies on binding.recyclerView existing by then.
     */
    private val binding: SpeechListViewLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.speech_list_view_layout, this, true
    )
    /**
     * Being a set, a listener added twice is told once. Iteration runs over a snapshot, so a
     * callback may add or remove listeners without breaking the loop in progress.
     */
    private val listeners = CopyOnWriteArraySet<ISpeechHomeControl>()
    /**
     * Property initializers run in order before init, so the adapter exists when init hands it to
     * the RecyclerView.
     */
    private val adapter = SpeechAdapter()
    /**
     * The decoration is kept so relayout can remove it on the next call; otherwise spacings would
     * pile up with each orientation change.
     */
    private var decoration: RecyclerView.ItemDecoration? = null

    /** The card being recorded to from this list (float horn), -1 for none. */
    private var selectedPos = -1

    /**
     * The first layout follows the current configuration, so the cards are right before any caller
     * calls relayout.
     */
    init {
        binding.recyclerView.adapter = adapter
        relayout(resources.configuration.orientation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While detached the adapter is not attached to the provider. The full refresh after
        // attaching redraws the cards from whatever the provider holds now.
        SpeechListProvider.attach(adapter)
        adapter.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the attach in onAttachedToWindow, so each attach is matched by one detach.
        SpeechListProvider.detach(adapter)
    }

    fun addSpeechListener(listener: ISpeechHomeControl) {
        listeners.add(listener)
    }

    fun removeSpeechListener(listener: ISpeechHomeControl) {
        listeners.remove(listener)
    }

    /** Cards in a row for [Configuration.ORIENTATION_LANDSCAPE], else in a column. */
    fun relayout(orientation: Int) {
        val land = orientation == Configuration.ORIENTATION_LANDSCAPE
        val recycler = binding.recyclerView
        // A new manager replaces the old one on every call, which drops the list's previous scroll
        // position.
        recycler.layoutManager =
            SpeechLinearLayoutManager(context, if (land) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL)
        // The previous spacing is removed first; the new one is stored in decoration for the next
        // call.
        decoration?.let { recycler.removeItemDecoration(it) }
        val space = ResUtil.getDimensionPixelSize(context, R.dimen.speech_item_card_space)
        // Landscape and portrait pass the card spacing in different argument slots of
        // SpaceItemDecoration.
        decoration = (if (land) SpaceItemDecoration(0, 0, space, 0) else SpaceItemDecoration(0, 0, 0, space))
            .also { recycler.addItemDecoration(it) }
        // Only landscape keeps its own constant. Any other value, such as ORIENTATION_UNDEFINED,
        // becomes PORTRAIT, so the adapter only ever sees these two types.
        adapter.setViewType(if (land) orientation else Configuration.ORIENTATION_PORTRAIT)
    }

    /** Glides to the card at [pos]. */
    fun recyclerScrollTo(pos: Int) {
        // Positions outside 0 to itemCount - 1 are ignored. With an empty list every position is
        // ignored. This call animates, while scrollToPosition below jumps.
        if (pos in 0 until adapter.itemCount) binding.recyclerView.smoothScrollToPosition(pos)
    }

    fun scrollToPosition(pos: Int) {
        if (pos in 0 until adapter.itemCount) binding.recyclerView.scrollToPosition(pos)
    }

    /** Brings the card at [pos] wholly into view when part of it is out. */
    fun showFullItem(pos: Int) {
        // The method returns without scrolling when the manager is not a LinearLayoutManager.
        val manager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()
        // NO_POSITION means no card is wholly visible, and the method scrolls anyway. Example:
        // with cards 2 to 4 wholly shown, pos 5 scrolls and pos 3 does nothing.
        if (first == RecyclerView.NO_POSITION || pos < first || pos > last) recyclerScrollTo(pos)
    }

    /** Shows the cards after the last one wholly in view. */
    fun scrollUp() {
        val manager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Example: the last wholly visible card is 3 and itemCount is 10, so the target is 4. With
        // 9 visible the target is min(10, 9) = 9. With NO_POSITION (-1) the target is 0. On an
        // empty list the target is negative and recyclerScrollTo ignores it.
        recyclerScrollTo(minOf(manager.findLastCompletelyVisibleItemPosition() + 1, adapter.itemCount - 1))
    }

    /** Shows the cards before the first one wholly in view. */
    fun scrollDown() {
        val manager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Example: the first wholly visible card is 3, so the target is 2. With 0 visible, max(-1,
        // 0) gives 0. With NO_POSITION, max(-2, 0) also gives 0.
        recyclerScrollTo(maxOf(manager.findFirstCompletelyVisibleItemPosition() - 1, 0))
    }

    /** Marks the card at [pos] as the one being recorded to; the same position again unmarks it. */
    fun notifySpeechListPos(pos: Int) {
        // selectedPos is updated before the notify calls, so the rebinding holders read the new
        // value. Trace: from -1, pos 2 marks 2 and redraws 2. Pos 2 again unmarks it and redraws
        // only 2. Then pos 5 from 2 redraws both 2 and 5.
        val old = selectedPos
        selectedPos = if (old == pos) -1 else pos
        if (old != -1) adapter.notifyItemChanged(old)
        if (pos != old) adapter.notifyItemChanged(pos)
    }

    /** Redraws every card, dropping the recording mark. */
    fun notifySpeechListMask() {
        selectedPos = -1
        // On an empty list the range is zero items.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /** The top of [user]'s card in this view's parent, or this view's top when it is not shown. */
    fun findContactUserViewTop(user: ContactUser): Int {
        // pos comes from the provider. When no holder is bound at that position (off screen or not
        // laid out), the method falls back to this view's top.
        val pos = SpeechListProvider.findContactUserPos(user)
        val card = binding.recyclerView.findViewHolderForAdapterPosition(pos)?.itemView ?: return top
        // The three offsets add up: this view's top in its parent, the list's top in this view,
        // and the card's top in the list. Example: 100 + 20 + 40 = 160. card.top is negative when
        // the card is partly scrolled out.
        return top + binding.recyclerView.top + card.top
    }

    private inner class SpeechAdapter : RecyclerView.Adapter<CardHolder>() {
        /**
         * Holds an orientation constant. init's relayout sets it right after construction.
         */
        private var viewType = Configuration.ORIENTATION_LANDSCAPE

        fun setViewType(type: Int) {
            if (viewType != type) {
                viewType = type
                // Every item returns this one type, so changing it and refreshing makes the
                // RecyclerView create holders with the other layout.
                notifyDataSetChanged()
            }
        }

        override fun getItemViewType(position: Int) = viewType

        /**
         * Read from the provider on each call, so it stays in step with findContactUserByPos.
         */
        override fun getItemCount() = SpeechListProvider.providerData().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CardHolder(
                if (viewType == Configuration.ORIENTATION_PORTRAIT) {
                    SpeechHomeItemPortLayoutBinding.inflate(inflater, parent, false)
                } else {
                    SpeechHomeItemLayoutBinding.inflate(inflater, parent, false)
                }
            )
        }

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            // When the provider returns null for the position, bind is skipped and the holder
            // keeps whatever it showed last.
            SpeechListProvider.findContactUserByPos(position)?.let { holder.bind(it) }
        }
    }

    /**
     * The two card bindings have fields with the same names but no shared type, so init picks the
     * views out by binding class. onCreateViewHolder only makes these two classes, which is what
     * the cast in the else branch relies on.
     */
    private inner class CardHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        private val root: View
        private val sender: SpeechSender
        private val receiver: TextView
        private val header: HeaderViews
        private val state: UserStateView
        private val dot: TextView
        private val more: ImageView
        private val addFriendTip: TextView

        init {
            if (binding is SpeechHomeItemPortLayoutBinding) {
                root = binding.speechCardRoot; sender = binding.speechCardItemOneKeySpeech
                receiver = binding.speechCardItemReceiver; header = binding.speechItemHeader
                state = binding.speechCardItemUserState; dot = binding.speechCardItemDot
                more = binding.speechCardItemMore; addFriendTip = binding.speechCardItemAddFriendTip
            } else {
                binding as SpeechHomeItemLayoutBinding
                root = binding.speechCardRoot; sender = binding.speechCardItemOneKeySpeech
                receiver = binding.speechCardItemReceiver; header = binding.speechItemHeader
                state = binding.speechCardItemUserState; dot = binding.speechCardItemDot
                more = binding.speechCardItemMore; addFriendTip = binding.speechCardItemAddFriendTip
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(user: ContactUser) {
            // Sets the data-binding variable. executePendingBindings at the end applies it at
            // once, rather than on the next frame, so a recycled card does not briefly show the
            // previous user.
            when (binding) {
                is SpeechHomeItemPortLayoutBinding -> binding.setUser(user)
                is SpeechHomeItemLayoutBinding -> binding.setUser(user)
            }
            // isGroup is used to hide the state dot, to build the unread key, and in the listener
            // calls.
            val isGroup = user.isGroupChat()
            // Type 5 is the "add WeChat friend" placeholder: a QR code to scan, nobody to talk to.
            val placeholder = user.type == 5
            receiver.text = user.target()
            // Clears the avatars this recycled holder showed for its previous user before the new
            // ones are added.
            header.removeAllViews()
            header.setHeaders(ViewUtils.avatars(user))
            // The dot is hidden for groups and the placeholder, but userState still runs for them.
            state.visibility = if (isGroup || placeholder) View.GONE else View.VISIBLE
            state.userState(ViewUtils.checkUserState(user))
            ViewUtils.unreadCount(user.uniqueId(isGroup), dot)
            addFriendTip.visibility = if (placeholder) View.VISIBLE else View.GONE
            sender.visibility = if (placeholder) View.GONE else View.VISIBLE
            more.visibility = if (placeholder) View.GONE else View.VISIBLE
            // Compares the position at bind time; notifySpeechListPos and notifySpeechListMask
            // rebind the cards whose mark changes.
            root.isSelected = bindingAdapterPosition == selectedPos

            root.setOnClickListener {
                // bindingAdapterPosition is read when the click happens, not when the card was
                // bound, so a card that has moved reports where it is now.
                if (!placeholder) listeners.forEach { it.onSpeechChatList(user, isGroup, bindingAdapterPosition) }
            }
            header.setOnClickListener {
                if (!placeholder) listeners.forEach { it.onSpeechAvatar(user, isGroup) }
            }
            // more is GONE for the placeholder, so this only fires for real contacts and groups.
            more.setOnClickListener { v -> listeners.forEach { it.onSpeechMore(v, user) } }
            // Press to talk: the press starts the recording, the release sends it, a cancelled
            // gesture drops it.
            sender.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // START is sent on every press whatever the global status is. UP and
                        // CANCEL act only while Global reports RECORDING, so a release with no
                        // recording under way sends nothing.
                        listeners.forEach { it.onSpeechStart(user, bindingAdapterPosition, MsgEventType.START) }
                    }
                    MotionEvent.ACTION_UP -> if (Global.globalIMStatus.value == IMStatus.RECORDING) {
                        // Global is told to send before the listeners get SEND.
                        Global.onSendMsg()
                        listeners.forEach { it.onSpeechStart(user, bindingAdapterPosition, MsgEventType.SEND) }
                    }
                    MotionEvent.ACTION_CANCEL -> if (Global.globalIMStatus.value == IMStatus.RECORDING) {
                        Global.onCancelSendMsg()
                        listeners.forEach { it.onSpeechStart(user, bindingAdapterPosition, MsgEventType.CANCEL) }
                    }
                }
                // Returning true for ACTION_DOWN is what makes the sender receive the rest of the
                // gesture, including UP and CANCEL. It also keeps the view's own click handling
                // from running.
                true
            }
            binding.executePendingBindings()
        }
    }
}
