package com.bradetro.horn.common.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Task Executor for handle tasks in particular thread
 *
 * @see ExThreadPools
 */
public final class TaskExecutor {

    /** ui thread handler */
    private static volatile Handler sUiHandler;

    private TaskExecutor() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException();
    }

    /**
     * post a task to main/ui thread.
     * <p><strong>IMPORTANT:</strong>it always create a message,so
     * if you just {@code updateView()} in current ui-thread, use {@link #uiNonPost(Runnable)}
     *
     * @param r the task
     */
    public static void ui(Runnable r) {
        getHandler().post(r);
    }

    /**
     * post a task to main/ui thread
     *
     * @param r           the task to execute
     * @param delayMillis when to execute
     */
    public static void ui(Runnable r, long delayMillis) {
        getHandler().postDelayed(r, delayMillis);
    }

    /**
     * if called by current ui-thread, run directly, otherwise {@link #ui(Runnable)}
     *
     * @param r the task
     */
    public static void uiNonPost(Runnable r) {
        // On the main thread, r runs synchronously before this returns; from other threads, it
        // runs later on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            getHandler().post(r);
        }
    }

    /**
     * use default io pool service
     *
     * @param r the task to execute
     */
    public static void io(Runnable r) {
        // Rejected IO tasks are handled by IORejectPolicy rather than thrown.
        ExThreadPools.IO_POOL.execute(r);
    }

    /**
     * play media url-pool
     *
     * @param r the task to execute
     */
    public static void media(Runnable r) {
        ExThreadPools.MEDIA_URL_POOL.execute(r);
    }

    /**
     * handle task one by one
     *
     * @param r the task to execute
     */
    public static void singleIo(Runnable r) {
        // Tasks run one at a time in submission order.
        ExThreadPools.SINGLE_THREAD.execute(r);
    }

    /**
     * use default {@code CPU} pool service
     *
     * @param r the task to execute
     */
    public static void cpu(Runnable r) {
        // Can throw RejectedExecutionException once the 128-slot queue is full.
        ExThreadPools.CPU_POOL.execute(r);
    }

    public static void schedule(Runnable r, long delayMillis) {
        // The delay is in milliseconds; tasks share SCHEDULED's five threads.
        ExThreadPools.SCHEDULED.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Ui/main thread Handler
     * lazy-initialized
     */
    private static Handler getHandler() {
        // Double-checked locking; the volatile field ensures other threads see a fully constructed
        // Handler.
        if (TaskExecutor.sUiHandler == null) {
            synchronized (TaskExecutor.class) {
                if (TaskExecutor.sUiHandler == null) {
                    TaskExecutor.sUiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return TaskExecutor.sUiHandler;
    }

    /**
     * Gets room thread.
     *
     * @return the room thread
     */
    public static ExecutorService getRoomThread() {
        return ExThreadPools.ROOM_THREAD;
    }
}
