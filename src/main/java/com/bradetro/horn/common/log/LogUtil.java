/*
 * Static logging front end. Each level method funnels into a private println that drops null
 * messages, prefixes the app version name once init has run, and forwards to the current ILogger
 * only when the priority reaches the console threshold. The logger and threshold are static fields
 * shared by every caller, and setters replace them at runtime. It also logs caller stack frames
 * and can Base64-encode text on user builds.
 */
package com.bradetro.horn.common.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bradetro.horn.common.utils.AppUtil;

public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
        // Utility class, should not be instantiated.
    }

    private static final ConsoleLogger CONSOLE_LOGGER = new ConsoleLogger();

    private static ILogger sConsoleLogger = CONSOLE_LOGGER;
    private static String sVersionName;

    /**
     * Starts at Log.VERBOSE, which equals LogPriority.VERBOSE (2), so everything is logged until
     * setConsoleLogLevel raises it.
     */
    private static int sConsoleLogLevel = Log.VERBOSE;

    public static void init(Context context) {
        sVersionName = AppUtil.getVersionName(context);
    }

    /**
     * Values are clamped to 2..8. At SILENCE (8) nothing is forwarded, because the highest
     * priority any level method uses is ERROR (6).
     */
    public static void setConsoleLogLevel(int priority) {
        if (priority < LogPriority.VERBOSE) {
            priority = LogPriority.VERBOSE;
        } else if (priority > LogPriority.SILENCE) {
            priority = LogPriority.SILENCE;
        }
        sConsoleLogLevel = priority;
    }

    public static void setFileLogLevel(int priority) {
        Log.w(TAG,"setFileLogLevel is no logger supported and there is no effect to invoke it");
    }

    public static void setCustomConsoleLogger(ILogger consoleLogger) {
        // Null restores the logcat logger rather than being stored, so sConsoleLogger is never
        // null when println uses it.
        sConsoleLogger = consoleLogger == null ? CONSOLE_LOGGER : consoleLogger;
    }

    public static void addCustomFileLogger(String fileName, String baseDirectory, boolean isZipped) {
        Log.w(TAG,"addCustomFileLogger is no longer supported and it has no effect to invoke it");
    }

    private static void println(int priority, String tag, String msg) {
        if (msg == null) {
            return;
        }

        // Before init, or if the version lookup gave null, messages go out without a prefix.
        if (sVersionName != null) {
            msg = sVersionName + ": " + msg;
        }

        if (priority >= sConsoleLogLevel) {
            sConsoleLogger.println(priority, tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        println(LogPriority.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(LogPriority.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(LogPriority.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(LogPriority.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(LogPriority.ERROR, tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        // A throwable without a message yields null here, and println then drops the entry.
        println(LogPriority.ERROR, tag, tr.getMessage());
    }

    public static void e(String tag, String msg, Throwable tr) {
        println(LogPriority.ERROR, tag, msg + " : " + tr.getMessage());
    }

    public static void printStackTrace(String tag, int level) {
        // Each frame is logged at DEBUG, so the walk is skipped when the threshold would hide it
        // anyway.
        if (sConsoleLogLevel > LogPriority.DEBUG) {
            return;
        }

        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Index 0 is this method's own frame, so frames 1..level are printed. For example, level 3
        // on a 10-frame stack gives max 4 and logs frames 1, 2 and 3, each indented one more
        // space.
        int max = 1 + level;
        if (max > stack.length) {
            max = stack.length;
        }
        StringBuilder space = new StringBuilder();
        for (int i = 1; i < max; ++i) {
            LogUtil.d(tag, space + ">>> " + stack[i]);
            space.append(" ");
        }
    }

    public static void en(String tag, String desc, String text) {
        if (isUserType()) {
            i(tag, desc + encryptText(text));
        } else {
            i(tag, desc + text);
        }
    }

    public static boolean isUserType() {
        return "user".equals(Build.TYPE);
    }

    public static String encryptText(String str) {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The build-type check repeats here, so direct callers also get plain text on non-user
        // builds.
        if (!isUserType()) {
            return str;
        }
        // NO_WRAP keeps the output on one line, and getBytes uses the platform default charset.
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

}
