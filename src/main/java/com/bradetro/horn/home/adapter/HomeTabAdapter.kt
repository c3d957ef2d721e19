/*
 * Inflates one data-bound tab layout per HomeTabEntry and hands the TabView its index, title and
 * icon. Taps are forwarded only when the adapter's context implements TabView.OnTabChangeListener.
 * Each tab watches the shared tabLiveData through the given lifecycle owner, so all tabs follow
 * the same selected index.
 */
package com.bradetro.horn.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.databinding.HomeTabEntranceLayoutBinding
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.view.TabView

/**
 * The tab strip of the home page: one TabView per entry; a tap goes to the host activity's
 * [TabView.OnTabChangeListener], the selected position comes from [tabLiveData].
 */
class HomeTabAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val tabLiveData: MutableResult<Int>
) : BaseAdapter<HomeTabEntry, HomeTabAdapter.TabHolder>(context) {

    /**
     * Keeps the binding so bindHolder can reach the TabView and the layout variables.
     */
    class TabHolder(val binding: HomeTabEntranceLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun viewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val binding: HomeTabEntranceLayoutBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_tab_entrance_layout, parent, false)
        /**
         * Needed so LiveData used by the layout updates while the owner is active.
         */
        binding.lifecycleOwner = lifecycleOwner
        return TabHolder(binding)
    }

    override fun bindHolder(holder: TabHolder, src: HomeTabEntry, position: Int) {
        holder.binding.tabEntry = src
        // The tab index is the enum ordinal, not the adapter position; the two agree only while
        // the list is in enum order.
        holder.binding.homeTab.setTab(src.ordinal, context.getString(src.titleRes), src.iconRes)
        (context as? TabView.OnTabChangeListener)?.let {
            holder.binding.homeTab.setTabChangeListener(it, tabLiveData)
        }
        // Registered on every bind, including when a holder is reused for another entry.
        holder.binding.homeTab.registerLiveData(lifecycleOwner)
        // Applies tabEntry at once rather than on the next frame, so a reused holder does not
        // briefly show the old entry.
        holder.binding.executePendingBindings()
    }
}
