/*
 * Shows each tip string in a RecyclerView row built from the float_horn_tip data-binding layout.
 * The overridden viewHolder inflates a row, and bindHolder fills it. bindHolder reads
 * Global.globalIMStatus on each bind to choose the text color, then sets the text and its size in
 * pixels from a dimension resource.
 */
package com.bradetro.horn.view.floatview.tip.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.FloatHornTipBinding
import com.bradetro.horn.view.global.Global

class FloatTipAdapter(context: Context) :
    BaseAdapter<String, FloatTipAdapter.FloatTipViewHolder>(context) {

    inner class FloatTipViewHolder(val binding: FloatHornTipBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TAG = "FloatTipAdapter"
    }

    override fun viewHolder(parent: ViewGroup, viewType: Int): FloatTipViewHolder {
        // attachToRoot is false so RecyclerView can attach the row itself; parent only supplies
        // layout params.
        val binding: FloatHornTipBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.float_horn_tip,
            parent,
            false
        )
        return FloatTipViewHolder(binding)
    }

    override fun bindHolder(
        holder: FloatTipViewHolder,
        src: String,
        position: Int
    ) {
        LogUtil.d(
            TAG,
            "bindHolder() called with: holder = $holder, src = $src, position = $position"
        )

        // Status is read only at bind time, so rows already bound keep their color until the
        // adapter rebinds them; RECEIVE_MSG and RECORDING give white, anything else the function
        // font color.
        val imStatus = Global.globalIMStatus.value
        if (imStatus == Global.GlobalIM.IMStatus.RECEIVE_MSG || imStatus == Global.GlobalIM.IMStatus.RECORDING) {
            holder.binding.floatViewSteerWheelDesc.setTextColor(Color.WHITE)
        } else {
            holder.binding.floatViewSteerWheelDesc.setTextColor(ResUtil.getColor(R.color.font_color_function))
        }

        // getDimensionPixelSize yields whole pixels, applied with COMPLEX_UNIT_PX so the size is
        // not scaled again as sp.
        val defaultTipSize =
            ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_tip_size)
        holder.binding.floatViewSteerWheelDesc.setText(src)
        holder.binding.floatViewSteerWheelDesc.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            defaultTipSize * 1.0f
        )
    }

}
