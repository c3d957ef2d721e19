/*
 * Hosts an inflated options panel of three icons with tip texts and slides the whole panel
 * vertically by transY depending on the hour. TimeChangeReceiver reacts to clock broadcasts by
 * calling refreshTime, which picks a direction and hands it to translation to animate
 * translationY. onSizeChange reapplies icon and text dimensions when the owner calls it, and
 * updateValue sets the translation directly.
 */
package com.bradetro.horn.view

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.R
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.TimeUtil
import com.bradetro.horn.databinding.CarOptionsLayoutBinding

class CarOptionView : ConstraintLayout {

    companion object {
        private const val TAG = "CarOptionView"
        private const val DAY_BOTTOM = 6
        private const val DAY_TOP = 18
        private const val RATIO = 2.0F
        private const val VELOCITY = 3000
        private const val DURATION = 200L
    }

    private var touchSlop: Int
    private var maxFlingVelocity = 0
    /**
     * Pixel offset from a dimension resource; translationY equals it in the daytime position and 0
     * otherwise.
     */
    private val transY: Float
    private var transAnim: ObjectAnimator? = null
    private var binding: CarOptionsLayoutBinding
    private var velocityTracker: VelocityTracker? = null
    private var downX = 0.0F
    private var downY = 0.0F
    private val transYUpdateListener by lazy { AnimationUpdateListener(this) }

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot true, so the layout's views become children of this panel and
        // binding holds references to them.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.car_options_layout, this, true
        )
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
        transY = ResUtil.getDimensionPixelSize(context, R.dimen.blue_horn_car_option_trans_y) * 1.0F
    }

    fun onSizeChange() {
        // Re-applies the dimension resources to the option icons and tip texts
        val highBeamSize = ResUtil.getDimensionPixelSize(context, R.dimen.blue_horn_card_high_beam_wh)
        val tipSize = ResUtil.getDimensionPixelSize(context, R.dimen.blue_horn_card_tip_size)
        // LayoutParams resolves to ConstraintLayout.LayoutParams here; assigning the params back
        // requests a layout so the new size takes effect.
        binding.blueHornLight.layoutParams = (binding.blueHornLight.layoutParams as LayoutParams).apply {
            width = highBeamSize
            height = highBeamSize
        }

        binding.blueHornCarHurryGo.layoutParams = (binding.blueHornCarHurryGo.layoutParams as LayoutParams).apply {
            width = highBeamSize
            height = highBeamSize
        }

        binding.blueHornChangeLine.layoutParams = (binding.blueHornChangeLine.layoutParams as LayoutParams).apply {
            width = highBeamSize
            height = highBeamSize
        }

        // COMPLEX_UNIT_PX applies the pixel value as read, without scaling it again.
        binding.blueHornCloseLightTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipSize * 1.0F)
        binding.blueHornBeforeTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipSize * 1.0F)
        binding.blueHornChangeLineTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipSize * 1.0F)

    }

    /**
     * Obtains a tracker on first use and feeds it the event; removeVelocityTracker recycles it and
     * clears the field so the next call obtains a fresh one.
     */
    private fun addVelocityTracker(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
    }

    private fun removeVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    private fun translation(toUp: Boolean, duration: Long) {
        // A request made while an animation runs is dropped, not queued.
        if (transAnim?.isRunning == true){
            return
        }
        // Skips when already at the target: 0 when moving up, transY when moving down.
        if (toUp && translationY == 0.0F) {
            return
        }
        if (!toUp && translationY == transY) {
            return
        }
        // The animation starts from the opposite end point, not the current translationY, e.g.
        // moving down always runs 0 to transY.
        transAnim = ObjectAnimator.ofFloat(
            this,
            "translationY",
            *floatArrayOf(if (toUp) transY else 0.0F, if (toUp) 0.0F else transY)
        ).apply {
            addUpdateListener(transYUpdateListener)
            this.duration = duration
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun binding(): CarOptionsLayoutBinding {
        return binding
    }

    /**
     * The parameter shadows the transY field; this sets translationY at once, without animation.
     */
    fun updateValue(transY: Float) {
        translationY = transY
        postInvalidate()
    }

    private fun refreshTime() {
        val currentHour = hour()
        LogUtil.i(TAG, "refreshTime currentHour:$currentHour")
        // Hours 6 through 18 inclusive move the panel down to transY, other hours move it up to 0,
        // e.g. hour 5 animates up over 200ms.
        if (currentHour >= DAY_BOTTOM && currentHour <= DAY_TOP) {
            translation(false, DURATION)
        } else {
            translation(true, DURATION)
        }
    }

    private fun hour(): Int {
        // toInt throws NumberFormatException if the formatted text is not a plain integer.
        return TimeUtil.format(System.currentTimeMillis(), "HH").toInt()
    }

    /**
     * Inner so it can call hour and refreshTime; ACTION_TIME_TICK arrives once a minute and
     * ACTION_TIME_CHANGED when the clock is set.
     */
    inner class TimeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            LogUtil.i(TAG, "onReceive called action:$action")
            if (action == Intent.ACTION_TIME_TICK || action == Intent.ACTION_TIME_CHANGED) {
                val currentHour = hour()
                LogUtil.i(TAG, "onReceive called action:$action currentHour:$currentHour")
                // Every tick refreshes, so the panel reaches its day position at 06:00 as well as
                // its night one at 19:00; a panel already in place does not move.
                refreshTime()
            }
        }
    }
}
