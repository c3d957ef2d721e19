/*
 * Builds a fixed set of process-wide executors when the class loads and hands them out through
 * static accessors, while TaskExecutor in the same package reads the fields directly. Pool sizes
 * scale with the processor count, which is read once at load time. The room, io, cpu and media
 * pools each set core and maximum size equal, so each runs a fixed number of threads and pushes
 * extra work onto its queue. The two nested types supply thread names that carry a per-factory
 * counter, and a fallback for io tasks the pool rejects.
 */
package com.bradetro.horn.common.concurrent;

import com.bradetro.horn.common.log.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * encapsulate threads for android-app
 */
public final class ExThreadPools {
    private static final String TAG = "ExThreadPools";

    private ExThreadPools() {
    }

    /**
     * Read once at class load; on a 4-processor device the room and io pools get 9 threads and the
     * cpu pool gets 5.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * room thread
     */
    final static ExecutorService ROOM_THREAD = new ThreadPoolExecutor(
            CPU_COUNT * 2 + 1,
            CPU_COUNT * 2 + 1,
            5L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new ThreadFactory() {
                // Every room thread gets the same name with no counter, so names cannot tell them
                // apart in logs. The handler only sees exceptions from tasks passed to execute,
                // since submit captures them in the returned Future.
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "room-thread");
                    thread.setUncaughtExceptionHandler((t, e) -> {
                        e.printStackTrace();
                        LogUtil.w("ROOM_THREAD", "catch a exception e="
                                + e.getMessage() + "; t=" + t.getName());
                    });
                    return thread;
                }
            }
    );

    /**
     * for io,network,etc.
     */

    final static ExecutorService IO_POOL = new ThreadPoolExecutor(
            CPU_COUNT * 2 + 1,
            CPU_COUNT * 2 + 1,
            5L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new NamedThreadFactory("ex-io-pool"),
            new IORejectPolicy("ex-io-reject")
    );

    /**
     * for cpu-bound
     */
    final static ExecutorService CPU_POOL = new ThreadPoolExecutor(CPU_COUNT + 1,
            CPU_COUNT + 1,
            5L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(128),
            new NamedThreadFactory("ex-cpu-pool")
    );

    /**
     * for media pull
     */
    final static ExecutorService MEDIA_URL_POOL = new ThreadPoolExecutor(64,
            64,
            5L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new NamedThreadFactory("ex-media-url-pool")
    );

    /**
     * reserved for task handling one by one
     */
    final static ExecutorService SINGLE_THREAD = Executors
            .newSingleThreadExecutor(new NamedThreadFactory("ex-single-pool"));

    /**
     * reserved for other scheduled tasks
     */
    final static ScheduledExecutorService SCHEDULED = Executors
            .newScheduledThreadPool(5, new NamedThreadFactory("ex-scheduled-pool"));

    /**
     * get sharable io-used thread
     */
    public static ExecutorService io() {
        return IO_POOL;
    }

    /**
     * get sharable {@code CPU} thread
     */
    public static ExecutorService cpu() {
        // The queue behind this pool holds at most 128 tasks and uses the default abort policy, so
        // once all threads are busy and the queue is full, execute throws
        // RejectedExecutionException.
        return CPU_POOL;
    }

    /**
     * reserved for task handling one by one
     */
    public static ExecutorService singleThread() {
        return SINGLE_THREAD;
    }

    /**
     * sharable scheduled executor service
     */
    public static ExecutorService scheduled() {
        // Returned under the wider ExecutorService type, so callers must cast to
        // ScheduledExecutorService to schedule with a delay.
        return SCHEDULED;
    }

    // --------------------------------------------
    // static class
    // --------------------------------------------

    private static class NamedThreadFactory implements ThreadFactory {
        private final String mThreadName;
        /**
         * Per-factory counter starting at 1, which gives names such as ex-io-pool#1 and
         * ex-io-pool#2. It is atomic because threads can be created from several caller threads at
         * once.
         */
        private final AtomicInteger mCount;

        NamedThreadFactory(String mThreadName) {
            this.mThreadName = mThreadName;
            this.mCount = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, mThreadName + "#" + mCount.getAndIncrement());
        }
    }

    /**
     * Installed only on the io pool. Because that pool's queue is unbounded, rejections there in
     * practice come from a pool that is shutting down or shut down rather than from a full queue.
     */
    private static class IORejectPolicy implements RejectedExecutionHandler {

        private final String threadName;
        private final AtomicInteger threadCount;

        IORejectPolicy(String threadName) {
            this.threadName = threadName;
            this.threadCount = new AtomicInteger(1);
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LogUtil.i(TAG, "Reject task called");

            // A live executor gets the task back through execute; once it is shut down, the task
            // runs on a new thread of its own instead of being dropped.
            if (executor != null && !executor.isShutdown()) {
                LogUtil.i(TAG, "re-execute runner task");
                //If executor is alive, we need to re-execute this runner task
                //otherwise this runner task will be lost.
                executor.execute(r);
            } else {
                LogUtil.i(TAG, "through " + "create new thread and invoke exist runner task");
                //Otherwise we need to create a new thread and run it.
                new Thread(r, threadName + "#" + threadCount.getAndIncrement()).start();
            }
        }
    }
}
