/*
 * Shows a rotating list of short hint strings in a vertical ViewPager2 that the user cannot swipe,
 * and draws a two-dot page indicator beside it. renderFloatTip picks the strings from the IM
 * status, Global.recordType, the accessibility-service check and ViewUtils.isAllowIntercept, then
 * hands them to tipAdapter. For the recording and receive states it also starts the main-looper
 * handler. The handler moves the pager one page every DELAY milliseconds, wrapping to the first
 * page, and keeps rescheduling itself only while there is more than one item. onDraw reads the
 * pager's current item to colour the dots, so each page change is followed by an invalidate.
 */
package com.bradetro.horn.view.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.bradetro.horn.R
import com.bradetro.horn.access.AccessService
import com.bradetro.horn.access.AccessUtil
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.FloatHornTipViewBinding
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.floatview.tip.adapter.FloatTipAdapter
import com.bradetro.horn.view.global.Global

class FloatTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "FloatTipView"

        /**
         * The only message code the handler reacts to; any other code is ignored.
         */
        private const val SWITCH = 0
        /**
         * Interval between page switches, in milliseconds.
         */
        private const val DELAY: Long = 5000
    }

    /**
     * One paint is shared by both dots, and onDraw switches its colour before each dot.
     */
    private val paint: Paint
    /**
     * Colour of the dot for the page currently shown.
     */
    private val indicateFg: Int
    private val indicateBg: Int

    private var drawIndicate: Boolean = false

    /**
     * Assigned in init, so it is set before any other method of the view can run.
     */
    lateinit var binding: FloatHornTipViewBinding

    /**
     * Created on first use, by initTipPager or renderFloatTip, whichever runs first.
     */
    internal val tipAdapter by lazy { FloatTipAdapter(context) }
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SWITCH) {
                // With zero or one item nothing moves and no new message is sent, so the rotation
                // ends until renderFloatTip posts again.
                if (tipAdapter.itemCount > 1) {
                    var item = binding.floatTipPager.currentItem
                    item += 1
                    // Wraps past the last page: with 2 items, page 1 becomes page 0.
                    if (item >= tipAdapter.itemCount) item = 0
                    binding.floatTipPager.setCurrentItem(item, true)
                    // Redraws so onDraw moves the highlighted dot to the new page.
                    postInvalidate()
                    // Rescheduling itself keeps the cycle going every DELAY milliseconds.
                    sendEmptyMessageDelayed(SWITCH, DELAY)
                }
            }
        }
    }

    init {
        val arrays = context.obtainStyledAttributes(attrs, R.styleable.FloatTipView)
        // The foreground color is read from the first styleable attribute
        indicateBg = Color.WHITE
        indicateFg = arrays.getColor(
            0, ResUtil.getColor(R.color.font_color_function)
        )
        // Recycled after the last read from the typed array.
        arrays.recycle()

        paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        // Starting colour only; onDraw sets the colour again before each dot.
        paint.color = indicateBg
        paint.style = Paint.Style.FILL

        // attachToRoot is true, so the inflated views become children of this ConstraintLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.float_horn_tip_view, this, true
        )
        // ViewGroups skip onDraw by default; without this the indicator dots would never be drawn.
        setWillNotDraw(false)
        LogUtil.d(TAG, "constructor() called")
    }



    private fun initTipPager() {
        LogUtil.d(TAG, "initTipPager() called")
        // Pages change only through the handler, never by swiping.
        binding.floatTipPager.isUserInputEnabled = false
        binding.floatTipPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.floatTipPager.adapter = tipAdapter
        // Each attach resets the pager to its first page.
        binding.floatTipPager.currentItem = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so the adapter is set again whenever the view is re-added.
        initTipPager()
    }

    /**
     * After a detach, the rotation restarts only when renderFloatTip is called again with a
     * recording or receive status.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null) // 释放掉所有的Message
    }

    fun renderFloatTip(imStatus: Global.GlobalIM.IMStatus, floatWindow: Boolean = false) {
        LogUtil.d(
            TAG,
            "renderFloatTip() called with: imStatus = $imStatus"
        )

        val context = getContext()
        // This check and the next one feed the same condition: if either is true, each branch
        // picks its first set of hint texts.
        val track = AccessUtil.isAccessibilitySettingsOn(context, AccessService::class.java)
        val voice = ViewUtils.isAllowIntercept()
        when (imStatus) {
            Global.GlobalIM.IMStatus.RECORDING -> {
                // Cancels any pending switch before the list changes, so two cycles never run at
                // once.
                handler.removeCallbacksAndMessages(null)

                tipAdapter.setItems(
                    when (Global.recordType) {
                        Global.Companion.RecordType.NONE -> {
                            // Example: if neither check is true and floatWindow is false, two
                            // items are set, so the pager rotates and onDraw draws two dots. With
                            // floatWindow true, only one item is set and no rotation happens.
                            if (voice || track) {
                                arrayListOf(
                                    ResUtil.getString(R.string.float_view_tip_send),
                                    ResUtil.getString(R.string.float_view_tip_cancel),
                                )
                            } else if (floatWindow) {
                                arrayListOf(
                                    ResUtil.getString(R.string.float_view_tip_click_send),
                                )
                            } else {
                                arrayListOf(
                                    ResUtil.getString(R.string.float_view_tip_click_send),
                                    ResUtil.getString(R.string.float_view_tip_click_cancel),
                                )
                            }
                        }
                        Global.Companion.RecordType.GROUP_OWNER_PUBLIC -> {
                            arrayListOf(
                                ResUtil.getString(R.string.float_view_tip_public_msg),
                                if (voice || track) {
                                    ResUtil.getString(R.string.float_view_tip_public_msg_send)
                                } else {
                                    ResUtil.getString(R.string.float_view_tip_public_msg_send2)
                                },
                            )
                        }
                        Global.Companion.RecordType.LOCATION_MSG -> {
                            arrayListOf(
                                ResUtil.getString(R.string.float_view_tip_location_msg_record),
                                if (voice || track) {
                                    ResUtil.getString(R.string.float_view_tip_public_msg_send)
                                } else {
                                    ResUtil.getString(R.string.float_view_tip_public_msg_send2)
                                },
                            )
                        }
                    }
                )
                // Starts the cycle with the first switch DELAY milliseconds later; if only one
                // item was set, that first message ends it without moving.
                handler.sendEmptyMessageDelayed(SWITCH, DELAY)
            }
            Global.GlobalIM.IMStatus.RECEIVE_MSG -> {
                handler.removeCallbacksAndMessages(null)
                tipAdapter.setItems(
                    when (Global.recordType) {
                        Global.Companion.RecordType.NONE -> {
                            if (voice || track) {
                                arrayListOf(
                                    ResUtil.getString(R.string.float_view_tip_reply),
                                    ResUtil.getString(R.string.float_view_tip_cancel),
                                )
                            } else if (floatWindow) {
                                arrayListOf(
                                    ResUtil.getString(R.string.float_view_tip_click_reply)
                                )
                            } else {
                                arrayListOf(
                                    ResUtil.getString(R.string.float_view_tip_click_reply),
                                    ResUtil.getString(R.string.float_view_tip_click_reply_send),
                                )
                            }
                        }
                        // A single item, so the scheduled switch fires once and stops without
                        // moving.
                        Global.Companion.RecordType.GROUP_OWNER_PUBLIC -> {
                            arrayListOf(
                                ResUtil.getString(R.string.float_view_tip_public_msg_play),
                            )
                        }
                        Global.Companion.RecordType.LOCATION_MSG -> {
                            arrayListOf(
                                ResUtil.getString(R.string.float_view_tip_location_msg_play),
                            )
                        }
                    }
                )
                postInvalidate()
                handler.sendEmptyMessageDelayed(SWITCH, DELAY)
            }
            // Always a single item, so pending switches are dropped rather than rescheduled.
            Global.GlobalIM.IMStatus.IDLE -> {
                tipAdapter.setItems(
                    arrayListOf(
                        if (!voice && !track) {
                            ResUtil.getString(R.string.float_view_tip_click_tip)
                        } else {
                            val value = Global.globalReceiver.value
                            // A null receiver, or no unread entry under its uniqueId key, picks
                            // the open hint; otherwise the unread hint is used.
                            if (value == null || Global.globalUnReadMap[value.uniqueId(value.isGroupChat)].isNullOrEmpty()) {
                                ResUtil.getString(R.string.float_view_tip_open)
                            } else {
                                ResUtil.getString(R.string.float_view_tip_unread)
                            }
                        }
                    )
                )
                handler.removeCallbacksAndMessages(null)
            }
            else -> {}
        }
        drawIndicate = true
        // Runs for every status, including unhandled ones, where the items stay as they were.
        this.postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The indicator is drawn only for exactly two items, matching the two dots the loop draws.
        if (tipAdapter.itemCount == 2) {
            val width = binding.floatTipSpace.width
            val height = binding.floatTipSpace.height

            LogUtil.d(TAG, "onDraw() called with: canvas = $width, $height")
            // height / 5 is integer division before the float conversion: a height of 102 gives a
            // radius of 20.0.
            val radius = height / 5 * 1.0F
            // Places the dot column right of the pager, offset by a quarter of the leftover space;
            // e.g. pager width 300, space width 40 and radius 20 give 300 + 20 / 4 = 305.
            val left = binding.floatTipPager.width + (width - radius) / 2 / 2
            // Half of radius, used both as the vertical offset and as each circle's radius.
            val top = radius / 2
            paint.strokeWidth = radius
            for (index in 0 until 2) {
                if (index == binding.floatTipPager.currentItem) {
                    paint.color = indicateFg
                } else {
                    paint.color = indicateBg
                }
                // The centre y is (index * 2 + 1) * radius + top: with radius 20, dot 0 sits at 30
                // and dot 1 at 70, each with radius 10.
                canvas.drawCircle(
                    left,
                    (index * tipAdapter.itemCount + 1) * radius + top,
                    top,
                    paint
                )
            }
        }
    }

}
