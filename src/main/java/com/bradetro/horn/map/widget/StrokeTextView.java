/*
 * Draws the text twice once setStroke has been called: first the layout outlined in strokeColor
 * with a stroke a sixth of the text size, then the normal fill on top through the superclass. The
 * outline therefore shows only around the glyphs' edges.
 */
package com.bradetro.horn.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with an outline, for map descriptions that must read on any map colour.
 */
public class StrokeTextView extends AppCompatTextView {

    /**
     * Both fields are set together by setStroke; until then onDraw draws plain text.
     */
    private int strokeColor;
    private boolean hasStroke;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the text with fillColor and outlines it with strokeColor. */
    public void setStroke(int fillColor, int strokeColor) {
        this.strokeColor = strokeColor;
        hasStroke = true;
        setTextColor(fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // getLayout is null before the first layout pass, so the outline is skipped then.
        if (hasStroke && layout != null) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // For example, 24px text gives a 4px stroke centred on each glyph edge, so about 2px
            // shows outside the fill.
            paint.setStrokeWidth(getTextSize() / 6f);
            paint.setColor(strokeColor);
            canvas.save();
            // Moves the origin to where the text area starts, inside the padding and compound
            // drawables.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // The paint is the view's own text paint, so its style goes back to FILL before the
            // superclass draws the fill with it.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
