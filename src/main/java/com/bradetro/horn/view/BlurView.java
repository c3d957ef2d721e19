/*
 * Shows a blurred crop of a background image behind this view's content, so it looks like frosted
 * glass over a background view, and can draw centred text on top. Layout fixes the view's padded
 * content rect in parent coordinates and finds the background view, which is either the parent or
 * a view found by id among nearby ancestors. setOriginBitmap maps that rect into the background
 * view's coordinates and scales it to the bitmap's pixel size. It then crops, blurs through
 * RenderBlur, optionally masks and pads, and installs the result as the view's background. A
 * bitmap supplied before layout is ready is kept in mPendingBitmap and applied again after the
 * next layout.
 */
package com.bradetro.horn.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bradetro.horn.R;
import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.skin.view.ExSkinCompatImageView;
import com.bradetro.horn.blur.RenderBlur;

import java.lang.ref.WeakReference;

public class BlurView extends ExSkinCompatImageView {

    private static final String TAG = "BlurView";

    /**
     * 背景View与自身的公共祖先
     */
    private ViewGroup mCommonAncestor;

    /**
     * 背景View
     */
    private View mBgView;

    /**
     * 自身布局区域（去除内容padding）
     */
    private Rect mRect = new Rect();

    /**
     * 背景View在公共祖先坐标中的区域
     */
    private Rect mBgRect = new Rect();

    /**
     * 自身在背景View坐标中的区域
     */
    private Rect mCropRect = new Rect();

    /**
     * 背景View的最大搜索层级
     */
    private int mBgViewMaxSearchLevel = 2;

    /**
     * Bitmap waiting to be applied because the background view, common ancestor or content rect
     * was not yet usable; onLayout retries it and a successful setOriginBitmap clears it.
     */
    private Bitmap mPendingBitmap;

    /**
     * Content padding: the blurred image is inset by these amounts and the gap is left transparent
     * by padBitmap; text is centred inside the same inset area.
     */
    private int mContentPaddingLeft;
    private int mContentPaddingTop;
    private int mContentPaddingRight;
    private int mContentPaddingBottom;

    private int mPaddingColorResId;
    /**
     * Fills crop areas that fall outside the source bitmap; stays 0 (fully transparent) when no
     * color resource is set.
     */
    private int mPaddingColor;

    private boolean mNeedPadding;

    private String mTxt;
    private final int blurTextColorResId;
    private int mBlurTxtSize;
    private ColorStateList mTxtColors;
    private TextPaint mTxtPaint;// 画笔
    /**
     * Reused by onDraw to hold the bounds of mTxt measured with mTxtPaint.
     */
    private Rect mTxtRect = new Rect();

    private WeakReference<Bitmap> mOriginBitmapRef;
    /**
     * Optional mask whose alpha shapes the blurred image; null keeps the plain rectangular crop.
     */
    private Drawable  mClipMaskDrawable;

    /**
     * 背景图层ID
     */
    private int mBgViewId;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in R.styleable.BlurView, so these indices must
        // match the declared order of that styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlurView);
        blurTextColorResId = typedArray.getResourceId(2, 0);
        mBlurTxtSize = typedArray.getDimensionPixelSize(3, 0);
        mBgViewId = typedArray.getResourceId(0, 0);
        mClipMaskDrawable = typedArray.getDrawable(4);
        mContentPaddingLeft = typedArray.getDimensionPixelSize(6, 0);
        mContentPaddingTop = typedArray.getDimensionPixelSize(8, 0);
        mContentPaddingRight = typedArray.getDimensionPixelSize(7, 0);
        mContentPaddingBottom = typedArray.getDimensionPixelSize(5, 0);
        mPaddingColorResId = typedArray.getResourceId(9, 0);
        typedArray.recycle();

        mTxtPaint = new TextPaint();
        mTxtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTxtPaint.setStyle(Paint.Style.FILL);
        mTxtPaint.setTextSize(mBlurTxtSize);

        mTxtPaint.setAntiAlias(true);
        mTxtPaint.setDither(true);
        mTxtPaint.setFakeBoldText(true);
        // Without a color resource the text keeps the paint's initial color in every state.
        mTxtColors = blurTextColorResId != 0 ? context.getResources().getColorStateList(blurTextColorResId)
                : ColorStateList.valueOf(mTxtPaint.getColor());
        if (mPaddingColorResId != 0) {
            mPaddingColor = context.getResources().getColor(mPaddingColorResId);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        LogUtil.d(TAG, String.format("left %d top %d right %d bottom %d", left, top, right, bottom));

        // The layout bounds are in the parent's coordinates, so mRect is the padded content area
        // in the parent's space; e.g. bounds (40,100,240,180) with padding 10 on each side give
        // (50,110,230,170).
        mRect.set(left + mContentPaddingLeft, top + mContentPaddingTop, right - mContentPaddingRight, bottom - mContentPaddingBottom);
        // The background view is resolved once; later changes to the id or search level only take
        // effect while no view has been found.
        if (mBgView == null) {
            if (mBgViewId == 0) {
                LogUtil.w(TAG, "background_view not assigned, use parent view.");
                // With no id, the parent is both background and common ancestor, which
                // setOriginBitmap handles as the simple case.
                mBgView = mCommonAncestor = (ViewGroup) getParent();
            } else {
                findBgView(mBgViewMaxSearchLevel, mBgViewId);
            }
        }

        if (mPendingBitmap != null) {
            // Posted so it runs after the current layout pass; the lambda reads the field when it
            // runs, so the newest pending bitmap is used.
            post(() -> setOriginBitmap(mPendingBitmap));
        }
    }

    /**
     * Walks up at most level ancestors and searches each one's whole subtree for id, so the
     * nearest ancestor that contains the target becomes the common ancestor. With the default
     * level of 2, only the parent and grandparent are searched. If nothing is found, both fields
     * stay null and bitmaps remain pending.
     */
    private void findBgView(final int level, final int id) {
        View view = this;
        for (int i = 0; i < level; i++) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof ViewGroup)) {
                return;
            }
            ViewGroup parentView = (ViewGroup) parent;
            view = parentView;
            View targetView = parentView.findViewById(id);
            if (targetView != null) {
                mBgView = targetView;
                mCommonAncestor = parentView;
                return;
            }
        }
    }

    /**
     * A null bitmap only drops the pending one and leaves the current background in place. Before
     * layout, the bitmap is parked and the background cleared so that no stale blur shows.
     */
    public void setOriginBitmap(Bitmap originBitmap) {
        if (originBitmap == null) {
            mPendingBitmap = null;
            return;
        }

        if (mBgView == null || mCommonAncestor == null || mRect.isEmpty()) {
            mPendingBitmap = originBitmap;
            setBackground(null);
            return;
        }

        // calculate bg rect & crop rect
        if (mBgView == getParent()) {
            // The background view is the parent, so its own frame is the reference and mRect is
            // already in its coordinates.
            mBgRect.set(0, 0, mBgView.getWidth(), mBgView.getHeight());
            mCropRect.set(mRect);
        } else {
            // Otherwise both rects go through the common ancestor: mBgRect gets the background
            // view's position there, and mCropRect moves from the parent's space into the
            // ancestor's, then into the background view's local space.
            final ViewGroup root = mCommonAncestor;
            mBgRect.set(0, 0, mBgView.getWidth(), mBgView.getHeight());
            root.offsetDescendantRectToMyCoords(mBgView, mBgRect);
            mCropRect.set(mRect);
            // When the ancestor is the parent itself, mRect is already in its coordinates and
            // needs no offset.
            if (root != getParent()) {
                root.offsetDescendantRectToMyCoords((View) getParent(), mCropRect);
            }
            root.offsetRectIntoDescendantCoords(mBgView, mCropRect);
        }

        // A background view with no size yet would make the scaling below divide by zero, so the
        // bitmap is parked instead.
        if (mBgRect.isEmpty()) {
            mPendingBitmap = originBitmap;
            setBackground(null);
            return;
        }
        mPendingBitmap = null;


        // calculate crop rect based on origin bitmap size
        int originBitmapWidth = originBitmap.getWidth();
        int originBitmapHeight = originBitmap.getHeight();
        int bgViewWidth = mBgRect.width();
        int bgViewHeight = mBgRect.height();

        // Scales view coordinates to bitmap pixels per axis; e.g. a 1000x500 background with a
        // 200x100 bitmap maps crop left 100 to 100*200/1000 = 20 and top 50 to 50*100/500 = 10,
        // with integer division rounding toward zero.
        int left = mCropRect.left * originBitmapWidth / bgViewWidth;
        int right = mCropRect.right * originBitmapWidth / bgViewWidth;
        int top = mCropRect.top * originBitmapHeight / bgViewHeight;
        int bottom = mCropRect.bottom * originBitmapHeight / bgViewHeight;
        Bitmap cropped = cropBitmap(originBitmap, left, top, right, bottom);
        // Only the crop is blurred, and the mask is applied afterwards, so the mask outline is not
        // softened by the blur.
        cropped = RenderBlur.INSTANCE.blur(getContext(), cropped);
        Bitmap shapeBitmap = clipBitmap(cropped);
        final int leftPadding = mContentPaddingLeft;
        final int topPadding = mContentPaddingTop;
        final int rightPadding = mContentPaddingRight;
        final int bottomPadding = mContentPaddingBottom;
        Bitmap blurBackground = null;
        // Padding is added last, so the transparent border surrounds the finished image and
        // matches the content padding.
        if (leftPadding == 0 && topPadding == 0 && rightPadding == 0 && bottomPadding == 0) {
            blurBackground = shapeBitmap;
        } else {
            blurBackground = padBitmap(shapeBitmap, leftPadding, topPadding, rightPadding, bottomPadding);
        }
        setBackground(new BitmapDrawable(getResources(), blurBackground));
        mOriginBitmapRef = new WeakReference<>(originBitmap);
    }

    /**
     * Returns a new bitmap of (cropRight-cropLeft) x (cropBottom-cropTop). A crop lying wholly
     * inside an ARGB_8888 source is cut out directly. Otherwise, a fresh ARGB_8888 bitmap is
     * filled with mPaddingColor and the in-bounds part is copied to the matching offset.
     */
    private Bitmap cropBitmap(Bitmap source, int cropLeft, int cropTop, int cropRight, int cropBottom) {
        int width = source.getWidth();
        int height = source.getHeight();
        // out-of-bounds areas are filled with the padding color
        if (cropLeft < 0 || cropTop < 0 || cropRight > width || cropBottom > height
                || source.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap bitmap = Bitmap.createBitmap(cropRight - cropLeft, cropBottom - cropTop, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect rectArea = new Rect(Math.max(cropLeft, 0), Math.max(cropTop, 0), Math.min(cropRight, width), Math.min(cropBottom, height));
            Rect drawArea = new Rect();
            // Shifts the copied part by how far the crop overhangs; e.g. cropLeft -15, cropRight
            // 85 on a 100-wide source copies source x 0..85 to destination x 15..100.
            drawArea.left = cropLeft < 0 ? -cropLeft : 0;
            drawArea.top = cropTop < 0 ? -cropTop : 0;
            drawArea.right = drawArea.left + rectArea.width();
            drawArea.bottom = drawArea.top + rectArea.height();
            canvas.drawColor(mPaddingColor);
            canvas.drawBitmap(source, rectArea, drawArea, null);
            mNeedPadding = true;
            return bitmap;
        }
        return Bitmap.createBitmap(source, cropLeft, cropTop, cropRight - cropLeft, cropBottom - cropTop);
    }

    /**
     * Places source at (left, top) on a transparent ARGB_8888 bitmap grown by the paddings; e.g.
     * 100x40 with 8 on every side becomes 116x56.
     */
    private static Bitmap padBitmap(Bitmap source, int left, int top, int right, int bottom) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth() + left + right, source.getHeight() + top + bottom, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(source, left, top, null);
        return bitmap;
    }

    /**
     * Only a BitmapDrawable is used; any other drawable is ignored and the current background
     * stays.
     */
    public void setOriginDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            setOriginBitmap(((BitmapDrawable) drawable).getBitmap());
        }
    }

    /**
     * Copies source onto a new bitmap, then draws the mask into a layer saved with a DST_IN paint.
     * Restoring the layer keeps each copied pixel only in proportion to the mask's alpha. Without
     * a mask, source is returned unchanged.
     */
    private Bitmap clipBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        if (mClipMaskDrawable == null) {
            return source;
        }
        final int width = source.getWidth();
        final int height = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawBitmap(source, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.saveLayer(0, 0, width, height, paint);
        // The mask is stretched to the crop size, before the content padding is added.
        mClipMaskDrawable.setBounds(0, 0, width, height);
        mClipMaskDrawable.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * The text doubles as the content description, and postInvalidate allows calling this off the
     * UI thread.
     */
    public void setText(String txt) {
        mTxt = txt;
        setContentDescription(txt);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mTxt)) {
            // Refreshes mTxtRect, whose width is used below for horizontal centring.
            getTxtWidth();
            Paint.FontMetrics fontMetrics = mTxtPaint.getFontMetrics();
            LogUtil.i(TAG, String.format("onDraw: txtRect %d", mTxtRect.height()));
            // Centres the text vertically in the content area: half the content height, minus
            // descent, plus half the font height, shifted by the top padding. E.g. height 100,
            // paddings 10/10, ascent -30, descent 10 gives 40 - 10 + 20 + 10 = 60.
            float baseline = (getHeight() - mContentPaddingTop - mContentPaddingBottom) * 1f / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2
                    + mContentPaddingTop;
            // Picks the color for the current drawable state, so states such as pressed can
            // recolor the text.
            mTxtPaint.setColor(mTxtColors.getColorForState(getDrawableState(), mTxtColors.getDefaultColor()));
            // x centres the measured text bounds between the left and right content padding.
            canvas.drawText(mTxt, (getWidth() - mContentPaddingLeft - mContentPaddingRight - mTxtRect.width()) * 1f / 2 + mContentPaddingLeft, baseline, mTxtPaint);
        }
    }

    private void getTxtWidth() {
        mTxtPaint.getTextBounds(mTxt, 0, mTxt.length(), mTxtRect);
    }

    /**
     * Only read by an onLayout that still has no background view.
     */
    public void setBgViewId(int bgViewId) {
        mBgViewId = bgViewId;
    }

    public void setBgViewMaxSearchLevel(int level){
        mBgViewMaxSearchLevel = level;
    }
}
