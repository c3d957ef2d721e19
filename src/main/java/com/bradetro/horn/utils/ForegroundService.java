/*
 * Holds one shared helper that moves a running Service into the foreground. setForeground creates
 * a minimum-importance notification channel if it is missing, builds a notification titled with
 * the app name, and passes it to startForeground. Below Android O it returns at once. Every caller
 * uses the same channel and notification id.
 */
package com.bradetro.horn.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.bradetro.horn.R;
import com.bradetro.horn.common.log.LogUtil;

/**
 * Puts the app's services in the foreground with one shared, silent notification, so a service
 * started with startForegroundService keeps running (Android O and later require it).
 */
public final class ForegroundService {

    private static final String TAG = "ForegroundService";
    private static final String CHANNEL_ID = "horn_foreground";
    private static final int NOTIFICATION_ID = 0x686f;

    private static final ForegroundService INSTANCE = new ForegroundService();

    private ForegroundService() {
    }

    public static ForegroundService getInstance() {
        return INSTANCE;
    }

    public void setForeground(Service service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is made only when it does not exist yet, so repeated calls from any
            // service reuse it.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        service.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            }
            Notification notification = new Notification.Builder(service, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                    .setContentTitle(service.getString(R.string.app_name))
                    .build();
            // Must run after the channel exists, because on Android O and later a notification is
            // posted only through an existing channel.
            service.startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            LogUtil.e(TAG, "setForeground failed: " + e.getMessage());
        }
    }
}
