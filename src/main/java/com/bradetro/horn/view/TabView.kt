package com.bradetro.horn.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bradetro.horn.R
import com.bradetro.horn.databinding.TabViewLayoutBinding
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout

/**
 * One home tab: a title or an icon, with an indicator shown while the tab's position is the
 * selected one in the shared tab live data. A tap reports the tab's position to the listener.
 * The position comes from the `tabViewPosition` attribute, or, for the top-bar tabs, from their id
 * (the order of HomeTabEntry: 3 mine, 4 contact).
 */
class TabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    interface OnTabChangeListener {
        fun onTabChanged(pos: Int)
    }

    private val tabText: TextView
    private val tabIndicator: ImageView
    private val tabRes: ImageView
    private val tabRed: View
    private var tabLiveData: MutableResult<Int>? = null
    private val selectObserver = Observer<Int?> { renderSelected(it == tabPosition) }

    var tabPosition: Int
        private set

    init {
        val binding = TabViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        tabText = binding.tabViewTab
        tabIndicator = binding.tabViewTabIndicator
        tabRes = binding.tabViewRes
        tabRed = binding.homeTabRed
        val a = context.obtainStyledAttributes(attrs, R.styleable.TabView)
        tabPosition = a.getInt(R.styleable.TabView_tabViewPosition, when (id) {
            R.id.home_tab_mine -> 3
            R.id.home_tab_contact -> 4
            else -> -1
        })
        tabText.text = a.getText(R.styleable.TabView_tabViewText)
        val icon = a.getResourceId(R.styleable.TabView_tabViewIcon, 0)
        a.recycle()
        if (icon != 0) tabRes.setImageResource(icon) else tabRes.visibility = GONE
        tabIndicator.visibility = INVISIBLE
        tabRed.visibility = GONE
    }

    /** Sets what a tab made in code shows. */
    fun setTab(position: Int, title: CharSequence?, iconRes: Int) {
        tabPosition = position
        tabText.text = title
        if (iconRes != 0) tabRes.setImageResource(iconRes)
        tabRes.visibility = if (iconRes != 0) VISIBLE else GONE
        tabLiveData?.let { renderSelected(it.value == position) }
    }

    fun setTabChangeListener(listener: OnTabChangeListener, tabLiveData: MutableResult<Int>) {
        this.tabLiveData = tabLiveData
        setOnClickListener { listener.onTabChanged(tabPosition) }
    }

    fun registerLiveData(owner: LifecycleOwner) {
        tabLiveData?.observe(owner, selectObserver)
    }

    fun unregisterLiveData(owner: LifecycleOwner) {
        tabLiveData?.removeObservers(owner)
    }

    /** [round] shows the tab's icon as a circle (the tab is not the selected one), else square. */
    fun changeShape(round: Boolean) {
        tabRes.outlineProvider = if (round) object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        } else ViewOutlineProvider.BACKGROUND
        tabRes.clipToOutline = round
    }

    /** Re-lays the parts after the tab's size changed: the icon fills the tab's height. */
    fun onSizeChange() {
        val size = layoutParams?.height ?: return
        if (size > 0) {
            tabRes.layoutParams = tabRes.layoutParams.apply { width = size; height = size }
        }
        requestLayout()
    }

    private fun renderSelected(selected: Boolean) {
        isSelected = selected
        tabText.isSelected = selected
        tabIndicator.visibility = if (selected) VISIBLE else INVISIBLE
    }
}
