package com.bradetro.horn.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text, once setStroke is called, is drawn with an outline in strokeColor under a
 * fill in fillColor, so a label stays readable on any map background.
 */
public class StrokeTextView extends TextView {
    private static final float STROKE_DP = 2f;
    private boolean mStroked;
    private int mFillColor;
    private int mStrokeColor;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStroke(int fillColor, int strokeColor) {
        mStroked = true;
        mFillColor = fillColor;
        mStrokeColor = strokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (!mStroked || layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_DP * getResources().getDisplayMetrics().density);
        paint.setColor(mStrokeColor);
        layout.draw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mFillColor);
        layout.draw(canvas);
        canvas.restore();
    }
}
