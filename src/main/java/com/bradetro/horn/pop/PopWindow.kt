/*
 * Shows a pop-up menu anchored to a view. The layout binding and the PopupWindow are created once
 * per instance and reused on every show. Each show rebinds the list from a fresh generateMenu
 * call, lets the subclass adjust the binding in onShow, measures the content to size the window,
 * and then drops it down from the anchor. dismiss closes it only if it is open.
 */
package com.bradetro.horn.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.databinding.PopItemLayoutBinding
import com.bradetro.horn.databinding.PopWindowLayoutBinding

/**
 * A pop-up menu next to an anchor view. Subclasses give the items ([generateMenu]) and what a tap
 * on item n does ([listener]); the items are built when the menu is shown. [itemHeight] is the
 * height of the whole list.
 */
abstract class PopWindow(
    protected val context: Context,
    protected val lifecycleOwner: LifecycleOwner,
    @DrawableRes private val bgRes: Int = 0,
    private val itemHeight: Int
) {

    abstract fun generateMenu(): List<PopItem>

    /**
     * Called with the tapped item's adapter position, for example 0 for the first item.
     */
    abstract var listener: (Int) -> Unit

    protected val binding: PopWindowLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_window_layout, null, false)

    /**
     * The window is focusable (true) and has a background with outside touches enabled, so a tap
     * outside or Back dismisses it.
     */
    private val popupWindow = PopupWindow(
        binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    ).apply {
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun show(anchor: View, offX: Int, offY: Int, gravity: Int) {
        binding.lifecycleOwner = lifecycleOwner
        binding.supportConfig = false
        // A bgRes of 0 keeps the layout's own background.
        if (bgRes != 0) binding.popWindowRoot.setBackgroundResource(bgRes)
        // The lambda reads listener at tap time, so a later reassignment of listener still takes
        // effect.
        bindList(binding.popRecyclerView, generateMenu(), itemHeight) { listener(it) }
        onShow(binding)
        // Pending bindings are flushed before measuring, so the measured width includes the bound
        // text.
        binding.executePendingBindings()
        // Gravity.END aligns the menu's right edge with the anchor's only when its width is known.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Fixes the window width to the content's unconstrained width, while the height stays
        // WRAP_CONTENT.
        popupWindow.width = binding.root.measuredWidth
        popupWindow.showAsDropDown(anchor, offX, offY, gravity)
    }

    /**
     * Last change of the content before it shows.
     */
    protected open fun onShow(binding: PopWindowLayoutBinding) {}

    /**
     * A height of 0 or below leaves the RecyclerView's layout height as declared. A positive
     * value, for example 300, fixes the whole list at 300 px, and items beyond that scroll.
     */
    protected fun bindList(list: RecyclerView, items: List<PopItem>, height: Int, onClick: (Int) -> Unit) {
        list.layoutManager = LinearLayoutManager(context)
        if (height > 0) {
            list.layoutParams = list.layoutParams.apply { this.height = height }
        }
        // A fresh adapter on each show replaces the old one, so the new items never mix with a
        // previous menu's.
        val adapter = ItemAdapter(context, onClick)
        list.adapter = adapter
        adapter.setItems(items)
    }

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    private class ItemAdapter(context: Context, private val onClick: (Int) -> Unit) :
        BaseAdapter<PopItem, ItemAdapter.ItemHolder>(context) {

        class ItemHolder(val binding: PopItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun viewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val binding: PopItemLayoutBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_item_layout, parent, false)
            return ItemHolder(binding)
        }

        override fun bindHolder(holder: ItemHolder, src: PopItem, position: Int) {
            holder.binding.popItem = src
            // An iconRes of 0 hides the image instead of loading a resource.
            if (src.iconRes != 0) {
                holder.binding.speechPopItemImg.setImageResource(src.iconRes)
                holder.binding.speechPopItemImg.visibility = View.VISIBLE
            } else {
                holder.binding.speechPopItemImg.visibility = View.GONE
            }
            holder.binding.speechPopItemDot.visibility = if (src.showDot) View.VISIBLE else View.GONE
            // bindingAdapterPosition is read at click time, so it stays right after the list
            // shifts; it is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            holder.binding.speechPopRoot.setOnClickListener { onClick(holder.bindingAdapterPosition) }
            holder.binding.executePendingBindings()
        }
    }
}
