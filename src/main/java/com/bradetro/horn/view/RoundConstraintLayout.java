/*
 * ConstraintLayout whose content is clipped to a rounded rectangle covering its full size. The
 * radius comes from an attribute or defaults to 5 pixels, and the outline provider reads rect,
 * which onSizeChanged keeps at the current bounds.
 */
package com.bradetro.horn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;
import com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout;

public class RoundConstraintLayout extends SkinCompatConstraintLayout {

    /**
     * Raw pixels: it is passed as the getDimensionPixelSize default, so it is not density-scaled.
     */
    private static final int DEFAULT_CIRCLE_RADIUS = 5;

    private int radius = DEFAULT_CIRCLE_RADIUS;

    private final Rect rect = new Rect();

    public RoundConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
            radius = typedArray.getDimensionPixelSize(0, DEFAULT_CIRCLE_RADIUS);
            typedArray.recycle();
        }
        setClipToOutline(true);
        // Installed through super because this class's own setOutlineProvider always throws.
        super.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(rect.left, rect.top, rect.right, rect.bottom, radius);
            }
        });
    }

    /**
     * Final and throwing, so neither callers nor subclasses can replace the rounded outline.
     */
    @Override
    public final void setOutlineProvider(ViewOutlineProvider provider) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds in the view's own coordinates, read by the outline provider whenever the outline
        // is built.
        rect.set(0, 0, w, h);
    }
}
