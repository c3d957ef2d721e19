/*
 * Binds each PayInfo to a card through the BaseAdapter hooks viewHolder and bindHolder. The
 * selection lives in the shared posInt rather than in the adapter, so the caller updates it and
 * rebinds. On each bind, a card is marked selected when its position equals posInt.
 */
package com.bradetro.horn.profile.subscribe.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.common.bean.PayInfo
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.SubscribeItemLayoutBinding
import java.util.concurrent.atomic.AtomicInteger

/**
 * The VIP goods, one card each; the card at [posInt] is the selected one. A tap hands the card's
 * position to [listener].
 */
class SubscribeAdapter(
    context: Context,
    private val owner: LifecycleOwner,
    private val posInt: AtomicInteger,
    private val listener: (View?, Int) -> Unit
) : BaseAdapter<PayInfo, SubscribeAdapter.SubscribeHolder>(context) {

    class SubscribeHolder(val binding: SubscribeItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun viewHolder(parent: ViewGroup, viewType: Int): SubscribeHolder {
        val binding = SubscribeItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        /**
         * The owner lets the card's data bindings follow the page's lifecycle.
         */
        binding.lifecycleOwner = owner
        return SubscribeHolder(binding)
    }

    override fun bindHolder(holder: SubscribeHolder, src: PayInfo, position: Int) {
        holder.binding.payPrice.text =
            ResUtil.getString(R.string.profile_subscribe_price, String.format("%.2f", src.payInfoPrice / 100F))
        holder.binding.payTitle.text = src.payInfoTitle
        holder.binding.payValid.text = src.payInfoTime
        holder.binding.payRoot.isSelected = position == posInt.get()
        // The position is read when the card is tapped, not when it is bound, so a moved card
        // reports its current position. It is -1 (NO_POSITION) if the card is no longer bound.
        holder.binding.payRoot.setOnClickListener { listener(it, holder.bindingAdapterPosition) }
    }
}
