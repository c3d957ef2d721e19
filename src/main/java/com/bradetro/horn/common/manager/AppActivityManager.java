package com.bradetro.horn.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.bradetro.horn.common.function.Predicate;
import com.bradetro.horn.common.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities (registered by the Application as its lifecycle callbacks):
 * the one showing last, whether any is started, and finishing them all or by a rule.
 */
public final class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppActivityManager";
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final List<Activity> activities = new ArrayList<>();
    private WeakReference<Activity> currentShowing = new WeakReference<>(null);
    private int startedCount;

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * The activity resumed last, until it is destroyed; null when there is none.
     */
    public synchronized Activity getCurrentShowingActivity() {
        return currentShowing.get();
    }

    public synchronized boolean isAppRunForeground() {
        return startedCount > 0;
    }

    /**
     * Finishes every activity the predicate accepts.
     */
    public void closeActivityIf(Predicate<Activity> predicate) {
        for (Activity activity : snapshot()) {
            if (predicate.test(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity; with kill, the process ends too, except under Robolectric, where
     * the process is the JVM of a test or of the start command.
     */
    public void exitApp(boolean kill) {
        LogUtil.i(TAG, "exitApp kill:" + kill);
        for (Activity activity : snapshot()) {
            activity.finish();
        }
        if (kill && !"robolectric".equals(Build.FINGERPRINT)) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        currentShowing = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentShowing.get() == activity) {
            currentShowing = new WeakReference<>(null);
        }
    }
}
