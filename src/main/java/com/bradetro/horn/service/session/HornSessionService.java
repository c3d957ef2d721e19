/*
 * Keeps one process-wide MediaSession, built on first use by either onCreate or setActive, whose
 * callback is a HornSessionCallback; setActive switches it on or off.
 */
package com.bradetro.horn.service.session;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bradetro.horn.common.ContextManager;
import com.bradetro.horn.common.log.LogUtil;

/**
 * Holds the horn's media session, through which the car's media keys reach
 * {@link HornSessionCallback}; it is active while the horn records or plays.
 */
public class HornSessionService extends Service {

    private static final String TAG = "HornSessionService";

    private static MediaSession session;

    /**
     * Synchronized on the class so concurrent first calls build only one session, which is given
     * the application context rather than the caller's.
     */
    private static synchronized MediaSession session(Context context) {
        if (session == null) {
            session = new MediaSession(context.getApplicationContext(), TAG);
            session.setCallback(new HornSessionCallback());
        }
        return session;
    }

    /**
     * Any exception, including one thrown while building the session, is only logged, so callers
     * cannot tell whether the state changed.
     */
    public static void setActive(boolean active) {
        try {
            session(ContextManager.get()).setActive(active);
        } catch (Exception e) {
            LogUtil.e(TAG, "setActive " + active + " failed: " + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        session(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound, only started.
        return null;
    }
}
