/*
 * Draws a horizontal strip of index labels, either A–Z plus "#" or, in real-index mode, a list
 * filled from contact data, and turns a touch or drag along the strip into the label under the
 * finger. computeGapHeight splits the width into equal slots; it runs from onSizeChanged and after
 * real-index data is set, and onDraw and onTouchEvent both rely on that slot width. Each picked
 * label goes to the listener built in init, which shows it in the optional TextView and scrolls
 * the optional layout manager to the first matching contact. The helper, the sorted flag and the
 * real-index flag must be set before setSourceDatas, because it reads them immediately.
 */
package com.bradetro.horn.view.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bradetro.horn.R
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.skin.support.widget.SkinCompatView
import com.bradetro.horn.view.CustomLinearLayoutManager

class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatView(context, attrs, defStyleAttr) {

    companion object {

        private const val TAG = "IndexBar"

        /**
         * The 27 default labels, used whenever real-index mode is off.
         */
        val INDEX_STRING = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")
    }

    /**
     * Added to every scroll position from getPosByTag, so list rows above the contacts are
     * skipped.
     */
    private var headerViewCount: Int = 0
    /**
     * Read only inside initSourceDatas, so it must be set before setSourceDatas to have any
     * effect.
     */
    private var isSourceDatasAlreadySorted = false

    // 数据处理帮助类
    private lateinit var mDataHelper: IIndexBarHelper
    /**
     * View height from onSizeChanged, used to centre labels vertically.
     */
    private var mHeight: Int = 0
    private lateinit var mPaint: Paint
    /**
     * Width of one label slot, mWidth divided by the label count; zero until the first
     * computeGapHeight.
     */
    private var mGapHeight: Int = 0
    /**
     * Background shown while a finger is down; Color.BLACK unless the pressed_background attribute
     * overrides it.
     */
    private var mPressedBackground: Int = 0
    private var mOnIndexPressedListener: IIndexPressedListener? = null
    private var mPressedShowTextView: TextView? = null
    private lateinit var mIndexDatas: MutableList<String>
    private var mLayoutManager: CustomLinearLayoutManager? = null
    // 是否需要真实索引表（通讯录）
    private var isNeedRealIndex: Boolean = false // 默认false
    /**
     * Kept after setSourceDatas so that getPosByTag can look up tags on every touch.
     */
    private var mSourceDatas: List<ContactUser>? = null
    private var mWidth: Int = 0
    /**
     * Free space per slot once the reference glyph width is removed; half of it is the left margin
     * of each label.
     */
    private var mSpace: Int = 0

    /**
     * Can be changed at any time, because it is read at touch time rather than when data is set.
     */
    fun headerViewCount(headerViewCount: Int): IndexBar {
        this.headerViewCount = headerViewCount
        return this
    }

    fun isSourceDatasAlreadySorted(): Boolean {
        return isSourceDatasAlreadySorted
    }

    fun setSourceDatasAlreadySorted(sourceDatasAlreadySorted: Boolean): IndexBar {
        isSourceDatasAlreadySorted = sourceDatasAlreadySorted
        return this
    }

    /**
     * 获取数据帮助类
     */
    fun getDataHelper(): IIndexBarHelper {
        return mDataHelper
    }

    /**
     * 设置数据帮助类
     *
     * @param dataHelper 数据帮助类
     */
    fun setDataHelper(dataHelper: IIndexBarHelper): IndexBar {
        mDataHelper = dataHelper
        return this
    }

    /**
     * The setter is private, so outside code can read the built-in listener but cannot replace it.
     */
    var onIndexPressedListener
        get() = mOnIndexPressedListener
        private set(onIndexPressedListener) {
            mOnIndexPressedListener = onIndexPressedListener
        }

    init {
        // Default label size of 12sp in pixels, which the text_size attribute overrides.
        var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics).toInt()
        mPressedBackground = Color.BLACK
        // 获取自定义属性
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.IndexBar, defStyleAttr, 0)
        // Only attributes actually present in the XML are visited, so absent ones keep the
        // defaults above.
        for (i in 0 until a.indexCount) {
            when (val attr = a.getIndex(i)) {
                R.styleable.IndexBar_pressed_background -> mPressedBackground = a.getColor(attr, mPressedBackground)
                R.styleable.IndexBar_text_size -> textSize = a.getDimensionPixelSize(attr, textSize)
                else -> {
                }
            }
        }
        a.recycle()
        // 初始化显示的字母表数据
        initIndexDatas()
        // 初始化绘制用画笔
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.textSize = textSize.toFloat()
        mPaint.color = Color.GRAY

        // 设置监听
        onIndexPressedListener = object : IndexBar.IIndexPressedListener {

            // Fires on every DOWN and every MOVE, including repeated calls for the same label
            // while dragging inside one slot.
            override fun onIndexPressed(index: Int, text: String) {
                // 设置布局中字母显示的控件
                if (mPressedShowTextView != null) {
                    mPressedShowTextView!!.visibility = View.VISIBLE
                    mPressedShowTextView!!.text = text
                }
                // 滑动到指定位置
                if (mLayoutManager != null) {
                    // A return of -1 means no data, an empty tag or no contact with this tag, and
                    // the list is not scrolled.
                    val pos = getPosByTag(text)
                    if (pos != -1) {
                        mLayoutManager!!.scrollToPositionWithOffset(pos, 0)
                    }
                }

            }

            override fun onMotionEventEnd() {
                // 隐藏字母显示的控件
                if (mPressedShowTextView != null) {
                    // Only hidden here; the list stays wherever the last press scrolled it.
                    mPressedShowTextView!!.visibility = View.GONE
                }
            }
        }

        // 初始化数据处理类
        mDataHelper = IndexBarHelperImpl()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired size is one row of labels. The width uses the widest label times the label
        // count, and the height uses the tallest label.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // 测量View的宽高
        var measureWidth = 0
        var measureHeight: Int
        // 计算文字的最大宽高
        var itemMaxHeight = 0
        var nameMaxWidth = 0
        val r = Rect()
        for (name in mIndexDatas) {
            mPaint.getTextBounds(name, 0, name.length, r)
            nameMaxWidth = Math.max(r.width(), nameMaxWidth)
            itemMaxHeight = Math.max(r.height(), itemMaxHeight)
        }
        // Entries are drawn side by side to get the wanted width, one glyph high. For example, 27
        // entries 16 px wide give 432.
        val totalNameWidth = nameMaxWidth * mIndexDatas.size
        when (widthMode) {
            MeasureSpec.EXACTLY -> measureWidth = widthSize
            // Under AT_MOST the desired width is capped by the parent limit.
            MeasureSpec.AT_MOST -> measureWidth = Math.min(totalNameWidth, widthSize).toInt()
            else -> measureWidth = totalNameWidth
        }
        when (heightMode) {
            MeasureSpec.EXACTLY -> measureHeight = heightSize
            MeasureSpec.AT_MOST -> measureHeight = Math.min(itemMaxHeight, heightSize).toInt()
            else -> measureHeight = itemMaxHeight
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // 绘制显示的字母

        for (i in mIndexDatas.indices) {
            val text = mIndexDatas[i]
            val r = bounds()
            // Entry i is drawn inside slot i of mGapHeight, where a touch picks entry i
            // (x / mGapHeight).
            val x = i * mGapHeight + mSpace / 2
            // Baseline that centres the reference glyph. For example, a height of 40 and a glyph
            // height of 14 give y = 27.
            val y = (mHeight + r.height()) / 2
            canvas.drawText(text, x.toFloat(), y.toFloat(), mPaint)
        }


    }

    // 返回基准文字“正”的文字边界
    private fun bounds(): Rect {
        val r = Rect()
        // A single fixed glyph measures every slot, so all labels share one width and height
        // whatever their own text is.
        mPaint.getTextBounds("正", 0, 1, r)
        return r
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 设置按下时背景颜色
                setBackgroundColor(mPressedBackground)
                // 获取按下位置
                var index = ((event.x - paddingLeft) / mGapHeight).toInt()
                // 越界检测
                if (index < 0) {
                    // Touches left of the first slot or right of the last one clamp to the nearest
                    // end label, so a drag past either end keeps the end label selected.
                    index = 0
                } else if (index >= mIndexDatas.size) {
                    index = mIndexDatas.size - 1
                }
                // 回调点击事件
                if (mOnIndexPressedListener != null && index > -1 && index < mIndexDatas.size) {
                    mOnIndexPressedListener!!.onIndexPressed(index, mIndexDatas[index])
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Repeats the DOWN index calculation, so the selection follows the finger while it
                // drags along the bar.
                var index = ((event.x - paddingLeft) / mGapHeight).toInt() // 获取滑动位置
                // 越界检测
                if (index < 0) {
                    index = 0
                } else if (index >= mIndexDatas.size) {
                    index = mIndexDatas.size - 1
                }
                // 回调滑动其它文字
                if (mOnIndexPressedListener != null && index > -1 && index < mIndexDatas.size) {
                    mOnIndexPressedListener!!.onIndexPressed(index, mIndexDatas[index])
                }
            }
            // 抬起、取消及其它事件
            else -> {
                // 恢复背景颜色
                setBackgroundResource(R.color.transparent)
                // 回调结束事件
                if (mOnIndexPressedListener != null) {
                    // Also runs for CANCEL, so the popup label is hidden even when a parent takes
                    // over the gesture.
                    mOnIndexPressedListener!!.onMotionEventEnd()
                }
            }
        }
        // Consuming every event, including DOWN, is what makes the MOVE and UP events of the
        // gesture reach this view.
        return true
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 获取View的宽高
        mWidth = w
        mHeight = h
        // 没有索引数据时不计算间距
        if (mIndexDatas.isEmpty()) {
            return
        }
        // Slots must be recomputed whenever the width changes, since both the drawing and the hit
        // testing divide by them.
        computeGapHeight()
    }

    /**
     * 滑动选择监听器
     */
    interface IIndexPressedListener {

        /**
         * 当索引按下时调用
         *
         * @param index 当前位置
         * @param text  当前文本
         */
        fun onIndexPressed(index: Int, text: String)

        /**
         * 当索引放开时调用
         */
        fun onMotionEventEnd()
    }

    fun setPressedShowTextView(pressedShowTextView: TextView): IndexBar {
        mPressedShowTextView = pressedShowTextView
        return this
    }

    fun setLayoutManager(layoutManager: CustomLinearLayoutManager): IndexBar {
        mLayoutManager = layoutManager
        return this
    }

    /**
     * 是否需要真实的索引表 默认false
     *
     * @param needRealIndex 是否需要真实索引
     */
    fun setNeedRealIndex(needRealIndex: Boolean): IndexBar {
        // This replaces the label list, so it must be called before setSourceDatas; calling it
        // afterwards clears any list filled from data in real-index mode.
        this.isNeedRealIndex = needRealIndex
        initIndexDatas()
        return this
    }

    // 初始化显示的字母表数据
    private fun initIndexDatas() {
        // Real-index mode starts with an empty list, which initSourceDatas fills through the
        // helper.
        mIndexDatas = if (this.isNeedRealIndex) ArrayList() else INDEX_STRING.toMutableList()
    }

    /**
     * 设置索引使用的源数据
     *
     * @param sourceData
     */
    fun setSourceDatas(sourceData: List<ContactUser>): IndexBar {
        // The data is processed immediately through initSourceDatas, not lazily at draw time.
        mSourceDatas = sourceData
        initSourceDatas()
        return this
    }

    private fun initSourceDatas() {
        // A null or empty list is stored but triggers no helper calls, and the label list is left
        // unchanged.
        if (mSourceDatas != null && !mSourceDatas!!.isEmpty()) {
            // 对数据源进行排序
            if (null != mSourceDatas) {
                // 是否经过排序
                if (isSourceDatasAlreadySorted) {
                    // Already-sorted data only goes through convert and fillIndexTag; otherwise
                    // sortSourceDatas alone is called.
                    mDataHelper.convert(mSourceDatas!!)
                    mDataHelper.fillIndexTag(mSourceDatas!!)
                } else {
                    mDataHelper.sortSourceDatas(mSourceDatas!!)
                }
                // Only real-index mode rebuilds the index list from the data. Its size changes, so
                // the gaps are computed again and the bar is redrawn.
                if (isNeedRealIndex) {
                    // mIndexDatas is passed in as the target list for the index labels built from
                    // the data.
                    mDataHelper.getSortedIndexDatas(mSourceDatas!!, mIndexDatas)
                    computeGapHeight()
                    invalidate()
                }
            }
        }
    }

    // 计算每个索引占据的宽度和间距
    private fun computeGapHeight() {
        val r = bounds()
        // Space left after the reference glyph width is taken by every label. For example, a width
        // of 540, 27 labels and a 12 px glyph give 540 - 324 = 216, so mSpace is 8 and mGapHeight
        // is 20.
        val w = mWidth - r.width() * mIndexDatas.size
        mSpace = w / mIndexDatas.size
        // With the numbers above, a touch at x = 105 and no padding picks slot 105 / 20 = 5, which
        // is "F".
        mGapHeight = mWidth / mIndexDatas.size
    }


    // 根据索引的tag，获取数据的位置
    private fun getPosByTag(tag: String?): Int {
        // A null tag also ends the search here, before any comparison.
        if (null == mSourceDatas || mSourceDatas!!.isEmpty() || TextUtils.isEmpty(tag)) {
            return -1
        }
        for (i in mSourceDatas!!.indices) {
            if (tag == mSourceDatas!![i].baseIndexTag) {
                // Returns the first contact whose baseIndexTag equals the label, plus
                // headerViewCount, to give the adapter position.
                return i + headerViewCount
            }
        }
        return -1
    }

    private fun sortData() {
    }


}
