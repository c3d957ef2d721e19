/*
 * Runs a Runnable on the main thread after a delay, optionally repeating at a fixed period either
 * a set number of times or forever, using one shared Handler on the main looper. Each pending run
 * is a message whose obj is the task and whose arg1 counts finished runs, so the handler can
 * reschedule or mark completion and cancel can remove exactly this task's message.
 */
package com.bradetro.horn.common.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * represent a scheduled task
 */
public class ScheduledTask {
    public static final int TIMES_INFINITE = -1;
    /** runs tasks on the main thread */
    private static final Handler HANDLER = new ScheduleHandler(Looper.getMainLooper());

    private final long delayMillis;
    private final long periodMillis;
    private final int times;
    private final Runnable task;
    private boolean mCancelled;
    private boolean mCompleted;

    public static ScheduledTask schedule(final long delay, final Runnable task) {
        return schedule(delay, 0, 1, task);
    }

    public static ScheduledTask schedule(final long delay, final long periodMillis,
                                         final int times, final Runnable task) {
        // Zero and negative counts are refused except TIMES_INFINITE. A single run (times 1) skips
        // the period check, so schedule(delay, task) may pass 0.
        if (times <= 0 && times != TIMES_INFINITE) {
            throw new IllegalArgumentException(
                    "times must be either non-negative or TIMES_INFINITE"
            );
        }
        if (times != 1 && periodMillis <= 0) {
            throw new IllegalArgumentException("periodMillis must be positive");
        }
        if (task == null) {
            throw new IllegalArgumentException("task must not be null");
        }
        return new ScheduledTask(delay, periodMillis, times, task).scheduleSelf();
    }

    public static void cancel(ScheduledTask task) {
        if (task == null) {
            return;
        }
        task.cancelSelf();
    }

    private ScheduledTask(final long delay,
                          final long periodMillis, final int times, final Runnable task) {
        this.delayMillis = delay;
        this.periodMillis = periodMillis;
        this.times = times;
        this.task = task;
    }

    private ScheduledTask scheduleSelf() {
        // Messages are matched by what and by this instance, so removal touches only this task's
        // pending run.
        HANDLER.removeMessages(ScheduleHandler.MSG_RUN_TASK, this);
        Message msg = HANDLER.obtainMessage(ScheduleHandler.MSG_RUN_TASK, 0, 0, this);
        HANDLER.sendMessageDelayed(msg, delayMillis);
        return this;
    }

    private void cancelSelf() {
        this.mCancelled = true;
        // Removing the pending message means handleMessage never sees it, so isCompleted stays
        // false. The flag also stops rescheduling if cancel is called from inside the task's own
        // run.
        HANDLER.removeMessages(ScheduleHandler.MSG_RUN_TASK, this);
    }

    /**
     * whether the task has finished its last run
     *
     * @return true if no further run is scheduled after a run
     */
    public boolean isCompleted() {
        return this.mCompleted;
    }

    private static class ScheduleHandler extends Handler {
        private static final int MSG_RUN_TASK = 100;

        public ScheduleHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RUN_TASK) {
                if (!(msg.obj instanceof ScheduledTask)) {
                    return;
                }
                ScheduledTask task = (ScheduledTask) msg.obj;
                task.task.run();
                // Example with times 3: runs carry arg1 0, 1 and 2; after the third run
                // currentTimes is 3, which is not below 3, so the task is marked completed.
                int currentTimes = msg.arg1 + 1;
                if (!task.mCancelled &&
                        (task.times == TIMES_INFINITE || currentTimes < task.times)) {
                    sendMessageDelayed(
                            obtainMessage(MSG_RUN_TASK, currentTimes, 0, task),
                            task.periodMillis
                    );
                } else {
                    task.mCompleted = true;
                }
            }
        }
    }
}
