/*
 * Draws a ring progress indicator: a full circle stroked in the outer colour and, over it, an arc
 * stroked in the inner colour that starts at the top and sweeps clockwise by 3.6 degrees per
 * percent. Sizes and colours are read once from styled attributes in the three-argument
 * constructor, which the other two delegate to. setPercent starts an animator that writes
 * curPercent frame by frame, and onDraw turns curPercent into the sweep angle. lastPercent,
 * percent and runningAnimator carry the animation state from one call to the next.
 */
package com.bradetro.horn.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.bradetro.horn.R

/**
 * 圆形进度条
 *
 */
class CirclePercentProgressView : View {

    // 背景画笔
    private val bgPaint = Paint()
    // 扇形画笔
    private val sectorPaint = Paint()

    // 外圆宽度
    private var outerWidth: Float = 0f
    // 内圆宽度
    private var innerWidth: Float = 0f
    // 当前进度
    private var curPercent: Int = 0
    // 内圆颜色
    private var innerColor: Int = 0
    // 外圆颜色
    private var outerColor: Int = 0
    // 中间字体大小
    private var mCenterTextSize: Float = 0f
    // 控件绘制偏移量
    private var offset = 0F

    private var centerX = 0f
    private var centerY = 0f
    /**
     * Sweep angle in degrees, recomputed from curPercent on every draw; 50 percent gives 180.
     */
    private var endAngle = 0f

    // 上一次进度
    private var lastPercent = 0
    // 当次需要执行的进度
    private var percent = 0
    // 当前进度动画
    private var runningAnimator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.CirclePercentProgressView)

        // The integer arguments are indices into the obtained attribute array, so each must line
        // up with the position of the intended attribute in the styleable.
        outerWidth = a.getDimension(4, 0F)
        innerWidth = a.getDimension(2, 0F)
        curPercent = a.getInteger(5, 0)
        innerColor =
            a.getColor(
                1,
                -0x504B25
            )
        outerColor =
            a.getColor(3, 0)
        mCenterTextSize =
            a.getDimensionPixelSize(
                0,
                20
            ).toFloat()
        // Inset of the background circle's radius from half the view width; it defaults to 10
        // pixels when the attribute is absent.
        offset = a.getDimensionPixelSize(6, 10).toFloat()

        a.recycle()

        // Both paints draw outlines only, so the progress appears as a band of innerWidth rather
        // than a filled wedge.
        bgPaint.isAntiAlias = true
        bgPaint.color = outerColor
        bgPaint.isDither = true
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = outerWidth

        sectorPaint.color = innerColor
        sectorPaint.isAntiAlias = true
        sectorPaint.isDither = true
        sectorPaint.strokeWidth = innerWidth
        sectorPaint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        endAngle = 3.6f * curPercent

        // The circle is centred in the view, and its radius depends on width alone, so on a
        // non-square view it is sized by the width.
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            width / 2f - offset,
            bgPaint
        )
        // The arc's bounds are inset by innerWidth on every side and it starts at 270 degrees, the
        // top, so with curPercent 25 it sweeps 90 degrees round to the right-hand side.
        canvas.drawArc(
            RectF(innerWidth, innerWidth, width - innerWidth, height - innerWidth),
            270f,
            endAngle,
            false,
            sectorPaint
        )
    }

    fun setPercent(percent: Int) {
        // A value above 100 makes require throw IllegalArgumentException before any animation
        // state changes.
        require(percent <= 100) { "percent must less than 100!" }
        setCurPercent(percent)
    }

    private fun setCurPercent(percent: Int) {
        this.percent = percent
        animation()
    }

    private fun animation() {
        // Animates from the value last reached to the new one, linearly over 200 ms. Each frame
        // stores curPercent and requests a redraw.
        runningAnimator?.let {
            // Listeners are removed before cancelling because cancel would run the end callback
            // and set lastPercent to the new target, leaving nothing to animate. The new run
            // starts from the value on screen instead: a jump to 80 interrupted at 40, then
            // setPercent(60), animates 40 to 60.
            if (it.isRunning) {
                it.removeAllListeners()
                it.cancel()
                lastPercent = curPercent
            }
        }
        val animator = ValueAnimator.ofInt(lastPercent, percent)
        runningAnimator = animator
        animator.duration = 200
        animator.interpolator = LinearInterpolator()
        // ofInt makes animatedValue an Int, which matches the cast, and postInvalidate lets the
        // redraw request come from any thread.
        animator.addUpdateListener {
            curPercent = it.animatedValue as Int
            postInvalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // lastPercent changes when an animation ends or is superseded, and it is the start
                // value of the next animation.
                lastPercent = percent
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

        animator.start()
    }

    /**
     * cancel runs the end listener at once, which sets lastPercent to the old target, so the
     * zeroing after it is what leaves the next setPercent starting from 0. curPercent is
     * untouched, so the drawn arc changes only when a new animation writes it.
     */
    fun reset() {
        runningAnimator?.cancel()
        lastPercent = 0
        endAngle = 0f
        percent = 0
    }
}
