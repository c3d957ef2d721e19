/*
 * RecyclerView that, when vertical support is on, decides by motion direction whether an ancestor
 * may intercept the gesture. On touch down it claims the gesture. On each move past the touch
 * slop, it compares displacement and velocity to release horizontal drags and keep vertical ones.
 * It also insets and recolors its vertical scroll bar from layout attributes, and reports through
 * IScrollCallback when a scroll state change happens while the first item is at the top.
 */
package com.bradetro.horn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bradetro.horn.R;
import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.common.utils.ResUtil;
import com.bradetro.horn.skin.view.SkinCompatRecyclerView;

import java.lang.reflect.Field;

public class InnerRecyclerView extends SkinCompatRecyclerView {

    private static final String TAG = "InnerRecyclerView";

    private int mTouchSlop;
    private ViewConfiguration mViewConfiguration;
    private ScrollListener mScrollListener;
    /**
     * When false, dispatchTouchEvent falls straight through to RecyclerView's normal handling.
     */
    private boolean isSupportVerticalScroll;
    /**
     * Rounded coordinates of the last ACTION_DOWN, used as the origin for move deltas.
     */
    private int mDownX;
    private int mDownY;
    /**
     * Obtained lazily on the first handled event and released on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Latched true once a move looks vertical; from then on horizontal movement no longer releases
     * the parent until the next down.
     */
    private boolean mInVerticalScrolling;

    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private int mScrollPointerId;

    /**
     * 滚动条的上下内边距、颜色和尺寸
     */
    private int mScrollBarPaddingTop;
    private int mScrollBarPaddingBottom;
    private int mScrollerColorResID;
    private int mScrollbarSize;


    public InnerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public InnerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Indices are positions in R.styleable.InnerRecyclerView and must follow its declared
        // order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InnerRecyclerView);
        isSupportVerticalScroll = typedArray.getBoolean(0, false);
        mScrollBarPaddingTop = typedArray.getDimensionPixelSize(3, 0);
        mScrollBarPaddingBottom = typedArray.getDimensionPixelSize(2, 0);
        mScrollerColorResID = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        mScrollbarSize = ResUtil.getDimensionPixelSize(context, R.dimen.dynamic_load_view_scroll_bar_size);
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Runs last, after the color resource id has been read.
        applyScrollerColor();
    }

    private void init() {
        // Item animations are turned off entirely.
        setItemAnimator(null);
        mViewConfiguration = ViewConfiguration.get(getContext());
        mTouchSlop = mViewConfiguration.getScaledTouchSlop();
        mMaxFlingVelocity = mViewConfiguration.getScaledMaximumFlingVelocity();
        LogUtil.d(TAG, "mTouchSlop " + mTouchSlop);
    }

    public void setSupportVerticalScroll(boolean supportVerticalScroll) {
        isSupportVerticalScroll = supportVerticalScroll;
    }

    /**
     * Each call adds another listener; earlier ones stay registered and keep calling their own
     * callbacks.
     */
    public void setIScrollListener(IScrollCallback callback) {
        addOnScrollListener(mScrollListener = new ScrollListener(callback));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        LogUtil.d(TAG, "dispatchTouchEvent: [" + e.getAction() + "] << " + e.getSource());
        if (!isSupportVerticalScroll) {
            return super.dispatchTouchEvent(e);
        }
        addVelocityTracker(e);
        // getAction is not masked, so secondary-pointer events land in the default branch.
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInVerticalScrolling = false;
                // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative
                // coordinates.
                mDownX = (int) (e.getX() + 0.5f);
                mDownY = (int) (e.getY() + 0.5f);
                // Claims the gesture at once so no ancestor takes it before the direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                final int moveX = (int) (e.getX() + 0.5f);
                final int moveY = (int) (e.getY() + 0.5f);
                final int dx = Math.abs(moveX - mDownX);
                final int dy = Math.abs(moveY - mDownY);
                // A move inside the slop on both axes changes nothing.
                if (dx < mTouchSlop && dy < mTouchSlop) {
                    LogUtil.d(TAG, "dispatchTouchEvent: delta < slop");
                } else {
                    // Velocity in pixels per second over the movements tracked since down.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    final int vx = Math.abs((int) mVelocityTracker.getXVelocity());
                    final int vy = Math.abs((int) mVelocityTracker.getYVelocity());
                    LogUtil.d(TAG, "dispatchTouchEvent: move delta (" + dx + ", " + dy + ")");
                    LogUtil.d(TAG, "dispatchTouchEvent: move velocity (" + vx + ", " + vy + ")");
                    // Horizontal wins when either distance or speed is more than twice the
                    // vertical one, but only before the gesture has been judged vertical.
                    if (!mInVerticalScrolling && (dx > 2 * dy || vx > 2 * vy)) {
                        LogUtil.i(TAG, "dispatchTouchEvent: allow ancestor interception");
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Runs after the check above, so it wins when both match; e.g. dx 30, dy 10
                    // with vx 200, vy 300 first releases the parent, then reclaims it and latches
                    // vertical.
                    if (dx < dy || vx < vy) {
                        LogUtil.i(TAG, "dispatchTouchEvent: disallow ancestor interception");
                        getParent().requestDisallowInterceptTouchEvent(true);
                        mInVerticalScrolling = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The next event obtains a fresh tracker through addVelocityTracker.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void addVelocityTracker(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected boolean isPaddingOffsetRequired() {
        return true;
    }

    @Override
    protected void onDrawVerticalScrollBar(Canvas canvas, Drawable scrollBar, int l, int t,
                                           int r, int b) {
        // Insets the bar by the configured paddings; e.g. t 0, b 600 with paddings 20 and 30 draws
        // it from 20 to 570.
        scrollBar.setBounds(l, t + mScrollBarPaddingTop, r, b - mScrollBarPaddingBottom);
        scrollBar.draw(canvas);
    }

    @Override
    protected int getTopPaddingOffset() {
        return -getPaddingTop();
    }

    @Override
    protected int getBottomPaddingOffset() {
        return getPaddingBottom();
    }

    public interface IScrollCallback {
        void loadMore();
    }

    public void setScrollBarPaddingBottom(int size) {
        mScrollBarPaddingBottom = size;
    }

    public void setScrollBarPaddingTop(int size) {
        mScrollBarPaddingTop = size;
    }

    /**
     * Calls loadMore on every scroll state change while a LinearLayoutManager reports item 0 as
     * the first visible one, so one gesture can trigger it several times (drag, settle, idle).
     * Other layout managers never trigger it.
     */
    private static class ScrollListener extends OnScrollListener {

        private IScrollCallback callback;

        ScrollListener(IScrollCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).findFirstVisibleItemPosition() == 0) {
                if (callback != null) {
                    callback.loadMore();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Tints the framework's vertical scroll bar by reaching View's private scroll cache through
     * reflection. It returns without tinting if the cache is not created yet or its bar is not a
     * Drawable; any reflection error is printed and ignored.
     */
    private void applyScrollerColor() {
        if (mScrollerColorResID == 0) {
            return;
        }
        int result = ResUtil.getColor(mScrollerColorResID);
        try {
            Field declaredField = View.class.getDeclaredField("mScrollCache");
            if (declaredField == null) {
                return;
            }
            declaredField.setAccessible(true);
            Object mScrollCache = declaredField.get(this);
            if (mScrollCache == null) {
                return;
            }
            Field field = mScrollCache.getClass().getDeclaredField("scrollBar");
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            Object filed = field.get(mScrollCache);
            if (!(filed instanceof Drawable)) {
                return;
            }
            Drawable mVerticalScrollBar = (Drawable) filed;
            // SRC_IN keeps the bar's shape from its alpha and replaces its color.
            mVerticalScrollBar.setColorFilter(result, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
