/*
 * Renders the start-screen pages with two layouts chosen per item: an ad page bound to the first
 * ad's content, and a slogan page whose launch view pulses in alpha. getItemViewType picks the
 * layout while bindHolder tells the pages apart by binding class, so the two choices must agree.
 * Each holder owns its animation until stopLaunch or the next startLaunch replaces it.
 */
package com.bradetro.horn.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.common.bean.MainPager
import com.bradetro.horn.common.bean.MainPagerType
import com.bradetro.horn.databinding.MainDefaultLayoutBinding
import com.bradetro.horn.databinding.MainItemAdLayoutBinding

/**
 * The pages of the start screen: the slogan (with its launch animation) or an ad.
 */
class MainPagerAdapter(context: Context, private val lifecycleOwner: LifecycleOwner) :
    BaseAdapter<MainPager?, MainPagerAdapter.PagerHolder>(context) {

    class PagerHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        private var launch: Animation? = null

        fun startLaunch() {
            // Ad holders return here, so startLaunch does nothing for them.
            val slogan = binding as? MainDefaultLayoutBinding ?: return
            // Stopping first keeps a rebind from stacking a second animation on the same view.
            stopLaunch()
            // Fades from 0.3 to 1 over 800 ms and back, endlessly, so one full pulse takes 1.6 s.
            launch = AlphaAnimation(0.3f, 1f).apply {
                duration = 800
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            slogan.mainDefaultLaunch.startAnimation(launch)
        }

        fun stopLaunch() {
            launch?.cancel()
            launch = null
            (binding as? MainDefaultLayoutBinding)?.mainDefaultLaunch?.clearAnimation()
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position)?.pagerType == MainPagerType.AD) TYPE_AD else TYPE_SLOGAN

    override fun viewHolder(parent: ViewGroup, viewType: Int): PagerHolder {
        val layout = if (viewType == TYPE_AD) R.layout.main_item_ad_layout else R.layout.main_default_layout
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, false)
        // Lets LiveData used in the layout's bindings follow the owner's lifecycle.
        binding.lifecycleOwner = lifecycleOwner
        return PagerHolder(binding)
    }

    override fun bindHolder(holder: PagerHolder, src: MainPager?, position: Int) {
        val binding = holder.binding
        if (binding is MainItemAdLayoutBinding) {
            // Only the first ad is shown; a null page, a null ad list or an empty ad list binds
            // null.
            binding.adUrl = src?.pagerAds?.firstOrNull()?.adContent
        } else {
            holder.startLaunch()
        }
        // Binds at once rather than on the next frame, so the page is complete when the pager
        // shows it.
        binding.executePendingBindings()
    }

    companion object {
        private const val TYPE_SLOGAN = 0
        private const val TYPE_AD = 1
    }
}
