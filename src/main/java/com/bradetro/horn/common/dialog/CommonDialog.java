/*
 * Builds a modal dialog whose layout, buttons and countdown behaviour depend on the DialogType
 * passed to setDialogType. setDialogType must run first: it inflates the layout, looks up the view
 * fields and wires the clicks, and most chained setters throw until it has run. Button clicks, the
 * cancel area, the countdown area and the end of a countdown all dismiss the dialog and may report
 * to one IViewClickListener as a negative or positive click. The shared mTimer is cancelled and
 * cleared on a click or on dismiss, so a finished countdown cannot report after a manual choice.
 */
package com.bradetro.horn.common.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.concurrent.TaskExecutor;
import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.common.utils.ResUtil;

/**
 * 通用弹窗
 */
public class CommonDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "CommonDialog";

    /**
     * Layout for DIALOG_DEFAULT and for any type not handled by its own case in initView.
     */
    private static final int DEFAULT_DLG_LAYOUT = R.layout.dialog_common_default_layout;
    private final int buttonLayout = 0;

    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvCountDown;
    private TextView tvTitle;
    private View viewButtonDivider;
    private FrameLayout customViewContainer;

    /**
     * Root view with id dialog_content in the inflated layout; it stays null until setDialogType
     * runs, and checkDlgView throws while it is null.
     */
    private View dlgView;
    private IViewClickListener mViewClickListener;
    /**
     * Holds at most one running countdown; startCountDown sets it, and onFinish, onClick, the
     * cancel-layout click and onDismissed clear it.
     */
    private CountDownTimer mTimer;

    private DialogType mType;

    public enum DialogType {
        DIALOG_DEFAULT,
        DIALOG_WITH_CLOSE,
        DIALOG_WITH_TITLE,
        DIALOG_WITH_CONFIRM_COUNT_DOWN,
        DIALOG_CUSTOM_VIEW_WITH_POSITIVE_COUNT_DOWN,
        DIALOG_CUSTOM_VIEW_WITH_NEGATIVE_COUNT_DOWN,
    }

    private static final long AUTO_DISMISS_INTERVAL = 1000;
    /**
     * Fallback auto-dismiss delay, used when mShowTime is zero or negative.
     */
    private static final long AUTO_DISMISS_TIME = 3000;
    private boolean isAutoDismiss;
    /**
     * Serves both as the auto-dismiss delay in onShown and as the countdown length in
     * startCountDown.
     */
    private long mShowTime;

    public CommonDialog(Context mContext) {
        super(mContext);
    }

    /**
     * Calling this before the other setters is required, except setAutoDismiss(boolean, long),
     * setViewClickListener and setCancelTouchOutside, which do not check the views.
     */
    public CommonDialog setDialogType(DialogType type) {
        this.mType = type;
        initView(type);
        return this;
    }

    /**
     * Inflates the chosen layout and binds the view fields, then wires the button clicks and
     * applies the text styles, and hides both buttons and the divider; only negativeText or
     * positiveText makes a button visible again.
     */
    private void initView(DialogType type) {
        switch (type) {
            case DIALOG_WITH_CLOSE:
                this.dlgView = installContentView(R.layout.dialog_with_close_layout);
                initBaseView();

                ImageView closeImg = dlgView.findViewById(R.id.dialog_close);
                closeImg.setOnClickListener(this);
                break;
            case DIALOG_WITH_TITLE:
                this.dlgView = installContentView(R.layout.dialog_common_title_layout);
                initBaseView();
                break;
            case DIALOG_WITH_CONFIRM_COUNT_DOWN:
                this.dlgView = installContentView(R.layout.dialog_with_confirm_count_down_layout1);
                initBaseView();

                TextView textView = dlgView.findViewById(R.id.dialog_count_down);

                LinearLayout dialogCancelBtnLayout = dlgView.findViewById(R.id.dialog_cancel_btn_layout);
                // Like onClick, this dismisses the dialog, stops the countdown and reports a
                // negative click.
                dialogCancelBtnLayout.setOnClickListener(v -> {
                    dismiss();
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (mViewClickListener != null) {
                        mViewClickListener.onNegativeClick();
                    }
                });

                // The countdown starts here, while the type is being set, not when the dialog is
                // shown, so mShowTime must already be set by setAutoDismiss(boolean, long).
                startCountDown(textView);
                break;
            case DIALOG_CUSTOM_VIEW_WITH_NEGATIVE_COUNT_DOWN:
            case DIALOG_CUSTOM_VIEW_WITH_POSITIVE_COUNT_DOWN: {
                // The NEGATIVE type uses the left-countdown layout and reports onNegativeClick
                // from its countdown area; the POSITIVE type uses the right layout and reports
                // onPositiveClick.
                int viewId = type == DialogType.DIALOG_CUSTOM_VIEW_WITH_NEGATIVE_COUNT_DOWN
                        ? R.layout.dialog_custom_countdown_left : R.layout.dialog_custom_countdown_right;
                dlgView = installContentView(viewId);
                // Only these two types set customViewContainer, so installCustomView and
                // installCustomViewBinding work for these types alone.
                customViewContainer = dlgView.findViewById(R.id.dialog_custom_view_container);
                initBaseView();

                TextView showText = dlgView.findViewById(R.id.dialog_count_down);
                View textViewDlgLayout = dlgView.findViewById(R.id.dialog_count_down_layout);
                textViewDlgLayout.setOnClickListener(v -> {
                    dismiss();
                    if (mViewClickListener != null) {
                        if (type == DialogType.DIALOG_CUSTOM_VIEW_WITH_NEGATIVE_COUNT_DOWN) {
                            mViewClickListener.onNegativeClick();
                        } else {
                            mViewClickListener.onPositiveClick();
                        }
                    }
                });
                startCountDown(showText);
            }
            break;
            case DIALOG_DEFAULT:
            default:
                this.dlgView = installContentView(DEFAULT_DLG_LAYOUT);
                initBaseView();
                break;
        }

        // Needs tvLeft and tvRight from initBaseView, so it runs after the switch.
        adjustDlgUI();

        // negativeButton and positiveButton throw IllegalStateException if the layout lacked
        // either button id.
        negativeButton().setTextAppearance(R.style.TextAppearance_CommonDialog_NegativeButton);
        positiveButton().setTextAppearance(R.style.TextAppearance_CommonDialog_PositiveButton);
        // The countdown text takes a button style only for the two custom-view types;
        // DIALOG_WITH_CONFIRM_COUNT_DOWN keeps the style from its layout.
        if (tvCountDown != null) {
            if (type == DialogType.DIALOG_CUSTOM_VIEW_WITH_NEGATIVE_COUNT_DOWN) {
                tvCountDown.setTextAppearance(R.style.TextAppearance_CommonDialog_NegativeButton);
            } else if (type == DialogType.DIALOG_CUSTOM_VIEW_WITH_POSITIVE_COUNT_DOWN) {
                tvCountDown.setTextAppearance(R.style.TextAppearance_CommonDialog_PositiveButton);
            }
        }

        negativeButton().setVisibility(View.GONE);
        positiveButton().setVisibility(View.GONE);

        if (viewButtonDivider != null) {
            viewButtonDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the layout on the dialog, then finds dialog_content in that content.
     */
    private View installContentView(int layoutResID) {
        setContentView(layoutResID);
        return findViewById(R.id.dialog_content);
    }

    /**
     * Removes any earlier custom view and inflates the new one into the container, returning its
     * root, the container's first child; returns null for id 0 or when the type has no container.
     */
    public View installCustomView(int viewId) {
        if (viewId == 0) {
            LogUtil.w(TAG, "layout id is 0x0, ignore");
            return null;
        }
        if (customViewContainer == null) {
            LogUtil.w(TAG, "custom view is not supported in this dialog");
            return null;
        }
        customViewContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(viewId, customViewContainer, true);
        return customViewContainer.getChildAt(0);
    }

    /**
     * Follows the same rules as installCustomView but returns the data binding of the inflated
     * layout, typed as the caller expects.
     */
    public <T extends ViewDataBinding> T installCustomViewBinding(int viewId) {
        if (viewId == 0) {
            LogUtil.w(TAG, "layout id is 0x0, ignore");
            return null;
        }
        if (customViewContainer == null) {
            LogUtil.w(TAG, "custom view is not supported in this dialog");
            return null;
        }
        customViewContainer.removeAllViews();

        return DataBindingUtil.inflate(LayoutInflater.from(getContext()), viewId, customViewContainer, true);
    }

    /**
     * A field stays null when the layout lacks its id; viewButtonDivider and tvCountDown are
     * null-checked wherever they are used.
     */
    private void initBaseView() {
        tvContent = dlgView.findViewById(R.id.dialog_common_tip);
        tvLeft = dlgView.findViewById(R.id.dialog_left_btn);
        tvRight = dlgView.findViewById(R.id.dialog_right_btn);
        tvTitle = dlgView.findViewById(R.id.tv_title);
        viewButtonDivider = dlgView.findViewById(R.id.vertical_divider);
        tvCountDown = dlgView.findViewById(R.id.dialog_count_down);
    }

    private void adjustDlgUI() {
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void onShown() {
        super.onShown();

        if (isAutoDismiss) {
            // With setAutoDismiss(true) alone, the dialog dismisses 3000 ms after showing; with
            // setAutoDismiss(true, 5000), it dismisses after 5000 ms.
            TaskExecutor.ui(this::dismiss, mShowTime <= 0 ? AUTO_DISMISS_TIME : mShowTime);
        }
    }

    @Override
    protected void onDismissed() {
        super.onDismissed();

        // Stops a running countdown so its onFinish cannot dismiss again or report a click later.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    public CommonDialog title(String title) {
        checkDlgView();
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog title(@StringRes int id) {
        checkDlgView();
        tvTitle.setText(id);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog content(String content) {
        checkDlgView();
        tvContent.setText(content);
        return this;
    }

    public CommonDialog content(@StringRes int id) {
        checkDlgView();
        tvContent.setText(id);
        return this;
    }

    private TextView negativeButton() {
        if (tvLeft == null || tvRight == null) {
            throw new IllegalStateException("you must call setDialogType first");
        }
        return tvLeft;
    }

    private TextView positiveButton() {
        if (tvLeft == null || tvRight == null) {
            throw new IllegalStateException("you must call setDialogType first");
        }
        return tvRight;
    }

    /**
     * Shows the divider only when both buttons are visible; for example, positiveText("OK") with
     * no negative text leaves it gone.
     */
    private void updateButtonDivider() {
        if (viewButtonDivider == null) {
            return;
        }
        if (negativeButton().getVisibility() == View.VISIBLE && positiveButton().getVisibility() == View.VISIBLE) {
            viewButtonDivider.setVisibility(View.VISIBLE);
        } else {
            viewButtonDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The text is set even when it is empty. Empty or null hides the left button and gives the
     * right button the btn_foreground_bottom_rl_10 foreground, which stays if the left button is
     * shown again later.
     */
    public CommonDialog negativeText(String negative) {
        checkDlgView();
        TextView left = negativeButton();
        left.setText(negative);

        if (TextUtils.isEmpty(negative)) {
            left.setVisibility(View.GONE);

            Drawable bgRb = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.btn_foreground_bottom_rl_10, null);
            positiveButton().setForeground(bgRb);
        } else {
            left.setVisibility(View.VISIBLE);
        }
        updateButtonDivider();

        return this;
    }

    /**
     * A resource id of 0 counts as no button, just as an empty string does in
     * negativeText(String).
     */
    public CommonDialog negativeText(@StringRes int negativeId) {
        checkDlgView();
        TextView left = negativeButton();
        if (negativeId == 0) {
            left.setVisibility(View.GONE);
            Drawable bgRb = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.btn_foreground_bottom_rl_10, null);
            positiveButton().setForeground(bgRb);
        } else {
            left.setText(negativeId);
            left.setVisibility(View.VISIBLE);
        }
        updateButtonDivider();

        return this;
    }

    public CommonDialog negativeTextAppearance(@StyleRes int textAppearanceId) {
        checkDlgView();
        negativeButton().setTextAppearance(textAppearanceId);
        return this;
    }

    /**
     * Unlike negativeText(String), this sets the text only when it is non-empty; empty or null
     * hides the right button and gives the left button the bottom foreground.
     */
    public CommonDialog positiveText(String positive) {
        checkDlgView();
        TextView right = positiveButton();
        if (TextUtils.isEmpty(positive)) {
            right.setVisibility(View.GONE);
            Drawable bgRb = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.btn_foreground_bottom_rl_10, null);
            negativeButton().setForeground(bgRb);
        } else {
            right.setText(positive);
            right.setVisibility(View.VISIBLE);
        }

        updateButtonDivider();
        return this;
    }

    public CommonDialog positiveText(@StringRes int positiveId) {
        checkDlgView();
        TextView right = positiveButton();
        if (positiveId == 0) {
            right.setVisibility(View.GONE);
            Drawable bgRb = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.btn_foreground_bottom_rl_10, null);
            negativeButton().setForeground(bgRb);
        } else {
            right.setText(positiveId);
            right.setVisibility(View.VISIBLE);
        }
        updateButtonDivider();
        return this;
    }

    public CommonDialog positiveTextColor(@ColorInt int positiveColor) {
        checkDlgView();
        positiveButton().setTextColor(positiveColor);
        updateButtonDivider();
        return this;
    }

    public CommonDialog positiveTextAppearance(@StyleRes int textAppearanceId) {
        checkDlgView();
        positiveButton().setTextAppearance(textAppearanceId);
        return this;
    }

    public CommonDialog cancelable(boolean cancel) {
        checkDlgView();
        setCancelable(cancel);
        return this;
    }

    /**
     * A dim amount of 0 removes the dimming behind the dialog.
     */
    public CommonDialog setTransparent() {
        checkDlgView();
        setTransparent(0.0f);
        return this;
    }

    public CommonDialog setTransparent(float dimAmount) {
        checkDlgView();
        getWindow().setDimAmount(dimAmount);
        return this;
    }

    public CommonDialog setAutoDismiss(boolean addDismiss) {
        checkDlgView();
        this.isAutoDismiss = addDismiss;
        return this;
    }

    /**
     * Because this skips checkDlgView, it can run before setDialogType, which the countdown types
     * need so that startCountDown reads this showTime.
     */
    public CommonDialog setAutoDismiss(boolean addDismiss, long showTime) {
        this.isAutoDismiss = addDismiss;
        this.mShowTime = showTime;
        return this;
    }

    public CommonDialog setViewClickListener(IViewClickListener viewClickListener) {
        this.mViewClickListener = viewClickListener;
        return this;
    }

    public CommonDialog setCancelTouchOutside(boolean isCancel) {
        setCanceledOnTouchOutside(isCancel);
        return this;
    }

    /**
     * Throws IllegalArgumentException when setDialogType has not run; callers ignore the return
     * value, which is always true.
     */
    private boolean checkDlgView() {
        if (dlgView == null) {
            throw new IllegalArgumentException("please invoke setDialogType() method");
        }
        return true;
    }

    /**
     * An existing timer is reused rather than rebuilt, so its length and target view are fixed
     * when it is first created.
     */
    private void startCountDown(TextView countDown) {
        LogUtil.i(TAG, "time " + mShowTime);
        if (mTimer == null) {
            mTimer = new CountDownTimer(mShowTime, AUTO_DISMISS_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String showString = ResUtil.getString(R.string.push_confirm_count_down);
                    // Integer division rounds down, so 2999 ms remaining shows as 2.
                    String showContent = String.format(showString, (millisUntilFinished / 1000));
                    countDown.setText(showContent);
                }

                @Override
                public void onFinish() {
                    // Cleared before dismissing so that onDismissed and later clicks find no timer
                    // to cancel.
                    mTimer = null;
                    dismiss();
                    if (mViewClickListener != null) {
                        // Only the three countdown types report when time runs out; the confirm
                        // countdown and the negative custom type report onNegativeClick.
                        switch (mType) {
                            case DIALOG_WITH_CONFIRM_COUNT_DOWN:
                            case DIALOG_CUSTOM_VIEW_WITH_NEGATIVE_COUNT_DOWN:
                                mViewClickListener.onNegativeClick();
                                break;
                            case DIALOG_CUSTOM_VIEW_WITH_POSITIVE_COUNT_DOWN:
                                mViewClickListener.onPositiveClick();
                                break;
                        }
                    }
                }
            };
        }
        mTimer.start();
    }

    @Override
    public void onClick(View v) {
        dismiss();

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (v == negativeButton()) {
            if (mViewClickListener != null) {
                mViewClickListener.onNegativeClick();
            }
        } else if (v == positiveButton()) {
            if (mViewClickListener != null) {
                mViewClickListener.onPositiveClick();
            }
        }
    }

    public interface IViewClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
