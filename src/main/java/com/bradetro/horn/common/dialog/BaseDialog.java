package com.bradetro.horn.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

/**
 * Dialog on a transparent, centred window, with hooks when it is shown and when it is dismissed
 * (the dismiss listener stays free for callers).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Sets up the content before show(); subclasses may return themselves for chaining.
     */
    public Object initView() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        onShown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onDismissed();
    }

    protected void onShown() {
    }

    protected void onDismissed() {
    }
}
