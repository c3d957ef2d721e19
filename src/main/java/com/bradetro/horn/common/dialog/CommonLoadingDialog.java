/*
 * Shows a loading dialog using a vertical or a horizontal layout. It puts an optional message into
 * the tv_content view and gives the window a transparent background.
 */
package com.bradetro.horn.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.bradetro.horn.R;
import com.bradetro.horn.common.log.LogUtil;

public class CommonLoadingDialog extends BaseDialog {
    private static final String TAG = "CommonLoadingDialog";

    public static final int STYLE_VERTICAL = 1;
    public static final int STYLE_HORIZONTAL = 2;

    public CommonLoadingDialog(Context context) {
        this(context, null, STYLE_VERTICAL);
    }

    /**
     * Any style other than STYLE_VERTICAL selects the horizontal layout; a null or empty message
     * keeps the layout's own text.
     */
    public CommonLoadingDialog(Context context, CharSequence message, int style) {
        super(context);

        setContentView(style == STYLE_VERTICAL ?
                R.layout.layout_common_loading_dialog : R.layout.layout_common_loading_dialog_horizontal);
        if (!TextUtils.isEmpty(message)) {
            TextView tvContent = getWindow().findViewById(R.id.tv_content);
            tvContent.setText(message);
        }
        updateDialogParams();
    }

    private void updateDialogParams() {
        Window window = getWindow();
        if (window == null) {
            LogUtil.e(TAG, "show, window is null.");
            return;
        }
        // Replaces the window background with a transparent color drawable; when there is no
        // window, this step is skipped and an error is logged.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
