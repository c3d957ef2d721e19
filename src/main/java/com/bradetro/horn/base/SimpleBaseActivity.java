package com.bradetro.horn.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.bradetro.horn.R;
import com.bradetro.horn.common.runtime.skins.Skin;
import com.bradetro.horn.common.utils.ScreenUtil;
import com.bradetro.horn.im.common.Audio;
import com.bradetro.horn.skin.SkinManager;
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper;
import com.bradetro.horn.view.MaskView;
import com.bradetro.horn.view.global.Global;

/**
 * Base of the app's activities: tracks the screen orientation (landscape when the width is at
 * least 1.2 times the height), reloads the content on a size change, follows the skin, shows the
 * mask over the content while recording or playing, and hands the global IM status and playback
 * changes to subclasses.
 */
public class SimpleBaseActivity extends AppCompatActivity implements SkinManager.OnSkinChangedListener {

    private int screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
    private MaskView maskView;

    private final Observer<Global.GlobalIM.IMStatus> imStatusObserver = this::renderIMStatus;
    private final Observer<Audio> playAudioObserver = this::playComplete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!shouldContentOverlappedWithStatusBar()) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        screenOrientation = orientationOf(ScreenUtil.INSTANCE.displayWidth(this), ScreenUtil.INSTANCE.displayHeight(this));
        SkinManager.get().addListener(this);
        skinWindowBackground();
        Global.Companion.getGlobalIMStatus().observe(this, imStatusObserver);
        Global.Companion.getGlobalPlayAudio().observe(this, playAudioObserver);
        registerLiveData();
    }

    @Override
    protected void onDestroy() {
        unregisterLiveData();
        SkinManager.get().removeListener(this);
        if (maskView != null) {
            maskView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width = ScreenUtil.INSTANCE.displayWidth(this);
        int height = ScreenUtil.INSTANCE.displayHeight(this);
        screenOrientation = orientationOf(width, height);
        reloadContentView(screenOrientation, width, height);
    }

    private static int orientationOf(int width, int height) {
        return width >= 1.2f * height ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    protected void registerLiveData() {
    }

    protected void unregisterLiveData() {
    }

    public void reloadContentView(int orientation, int screenWidth, int screenHeight) {
    }

    public boolean shouldContentOverlappedWithStatusBar() {
        return false;
    }

    public boolean isInterceptHardKey() {
        return true;
    }

    public boolean isSupportShowMaskView() {
        return true;
    }

    /**
     * Shows the mask over the content while recording, or while a received message plays, and
     * removes it when the IM status goes back to idle.
     */
    public void renderIMStatus(Global.GlobalIM.IMStatus imStatus) {
        if (!isSupportShowMaskView() || imStatus == null) {
            return;
        }
        switch (imStatus) {
            case RECORDING:
                mask().recording();
                break;
            case RECEIVE_MSG:
                mask().playing();
                break;
            case IDLE:
                if (maskView != null) {
                    maskView.release();
                    ((ViewGroup) maskView.getParent()).removeView(maskView);
                    maskView = null;
                }
                break;
            default:
                break;
        }
    }

    private MaskView mask() {
        if (maskView == null) {
            maskView = new MaskView(this);
            ((ViewGroup) getWindow().getDecorView()).addView(maskView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return maskView;
    }

    /**
     * Called with the audio now playing, or null once playback has ended.
     */
    public void playComplete(@Nullable Audio audio) {
    }

    @Override
    public void onSkinChanged(@Nullable Skin oldSkin, @Nullable Skin newSkin) {
        skinWindowBackground();
    }

    /** The window's background is the current skin's variant of the theme's window_background. */
    private void skinWindowBackground() {
        getWindow().setBackgroundDrawableResource(SkinCompatResourcesHelper.getTargetResId(this, R.color.window_background));
    }
}
