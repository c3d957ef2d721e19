/*
 * Holds the item list a RecyclerView shows and sends each change to it through DiffUtil rather
 * than a full refresh. setItems, appendItems and insertItems each build the new list, diff it
 * against the old one using equals, then dispatch only the resulting insert, remove and change
 * events. onBindViewHolder records each bound holder by position in a map and onViewRecycled
 * removes it, so getVHByPosition can look up the holder for a position. Subclasses supply holder
 * creation and binding.
 */
package com.bradetro.horn.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.common.log.LogUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * 通用Adapter,带DiffUtil ,避免直接调用notifyDataSetChanged
 */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder>(val context: Context) :
    RecyclerView.Adapter<VH>() {

    companion object {
        private const val TAG = "BaseAdapter"
    }

    /**
     * The single backing list; getOriginData and originData return this same instance, so edits
     * made through them are not dispatched to the adapter.
     */
    private var _origin: MutableList<T> = arrayListOf()

    //VH的map,用于判断VH是否被入视口
    private var _VHMap: ConcurrentHashMap<Int, VH> = ConcurrentHashMap()

    protected abstract fun viewHolder(parent: ViewGroup, viewType: Int): VH
    protected abstract fun bindHolder(holder: VH, src: T, position: Int)

    fun setItems(src: List<T>) {
        // An empty list returns before any diff, so it never clears the current items.
        if (src.isEmpty()) return
        // The diff must run before _origin is cleared; with detectMoves false, a moved item is
        // reported as a remove plus an insert.
        val result = DiffUtil.calculateDiff(DiffCallback(_origin, src), false)
        _origin.clear()
        if (src.isNotEmpty()) {
            _origin.addAll(src)
        }
        result.dispatchUpdatesTo(this)
    }


    fun appendItems(appendSrc: List<T>) {
        // Snapshots the old contents, because _origin is changed in place and the diff needs the
        // list as it was before.
        var oldList: MutableList<T> = arrayListOf()
        oldList.addAll(_origin)
        this._origin.addAll(appendSrc)
        val result = DiffUtil.calculateDiff(DiffCallback<T>(oldList, _origin), false)
        result.dispatchUpdatesTo(this)
    }

    fun insertItems(index: Int, insertSrc: List<T>) {
        var oldList: MutableList<T> = arrayListOf()
        oldList.addAll(_origin)
        // An index at or past the end appends; for example, with 3 items, index 5 adds to the
        // tail.
        if (index >= _origin.size) {
            this._origin.addAll(insertSrc)
        } else {
            this._origin.addAll(index, insertSrc)
        }
        val result = DiffUtil.calculateDiff(DiffCallback<T>(oldList, _origin), false)
        result.dispatchUpdatesTo(this)
    }


    fun getItem(index: Int): T {
        return _origin[index]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return viewHolder(parent, viewType)
    }


    override fun onBindViewHolder(holder: VH, position: Int) {
        // Remembers which holder shows this position; a later bind at the same position replaces
        // the entry.
        _VHMap[position] = holder
        bindHolder(holder, _origin[position], position)
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        if (_VHMap.isEmpty()) return
        // A linear search by value is needed because the map is keyed by position, not holder;
        // only the first match is removed.
        val iterator = _VHMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value == holder) {
                _VHMap.remove(entry.key)
                break
            }
        }
    }


    override fun getItemCount(): Int {
        LogUtil.d(TAG, "getItemCount: ${_origin.size}")
        return _origin.size
    }

    private class DiffCallback<T>(
        private val oldList: List<T>?,
        private val newList: List<T>?
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newList?.size ?: 0
        }

        /**
         * Identity and contents both use equals, so an edited item counts as removed and inserted
         * rather than changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = if (oldList == null || oldList.isNullOrEmpty()) null
            else oldList!![oldItemPosition]
            val newItem = if (newList == null || newList.isNullOrEmpty()) null
            else newList!![newItemPosition]
            return oldItem != null && oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = if (oldList == null || oldList.isNullOrEmpty()) null
            else oldList!![oldItemPosition]
            val newItem = if (newList == null || newList.isNullOrEmpty()) null
            else newList!![newItemPosition]
            return oldItem != null && oldItem == newItem
        }
    }

    /**
     * Returns the index of the first item equal to t, or -1 when t is null or absent.
     */
    fun getPosition(t: T?): Int {
        return t?.let {
            for (i in _origin.indices) {
                if (t == _origin[i]) {
                    return i
                }
            }
            -1
        } ?: -1
    }

    fun getOriginData(): MutableList<T> {
        return _origin;
    }

    val originData: MutableList<T>
        @JvmName("originData") get() = _origin

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }


    /**
     * Matches on each holder's current absoluteAdapterPosition rather than the map key, and
     * returns null when no match is found.
     */
    fun getVHByPosition(position: Int): VH? {
        return _VHMap.values.firstOrNull { it.absoluteAdapterPosition == position }
    }
}
