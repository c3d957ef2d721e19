package com.bradetro.horn.service.session;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.view.global.Global;

/**
 * The steering-wheel media key while the horn's media session is active: the first press starts
 * recording to the current receiver, the second ({@link #isSecondBtnClick}) sends it.
 */
public class HornSessionCallback extends MediaSession.Callback {

    private static final String TAG = "HornSessionCallback";

    /**
     * Set while a recording started by the key waits for the press that sends it.
     */
    public static volatile boolean isSecondBtnClick = false;

    public static void setSecondBtnClick(boolean secondBtnClick) {
        isSecondBtnClick = secondBtnClick;
    }

    @Override
    public boolean onMediaButtonEvent(@NonNull Intent mediaButtonIntent) {
        KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return super.onMediaButtonEvent(mediaButtonIntent);
        }
        LogUtil.i(TAG, "media key " + event.getKeyCode() + " second:" + isSecondBtnClick);
        if (isSecondBtnClick && Global.Companion.getGlobalIMStatus().getValue() == Global.GlobalIM.IMStatus.RECORDING) {
            Global.onSendMsg();
            return true;
        }
        ContactUser receiver = Global.Companion.getGlobalReceiver().getValue();
        if (receiver != null) {
            Global.Companion.startSpeech(receiver);
            return true;
        }
        return super.onMediaButtonEvent(mediaButtonIntent);
    }
}
