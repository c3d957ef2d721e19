package com.bradetro.horn.common.log;

import android.util.Log;

public final class LogPriority {

    /**
     * All log messages.
     */
    public static final int VERBOSE = 2;

    /**
     * Debugging log messages.
     */
    public static final int DEBUG = 3;

    /**
     * General informational log messages.
     */
    public static final int INFO = 4;

    /**
     * Warning log messages.
     */
    public static final int WARN = 5;

    /**
     * Error log messages.
     */
    public static final int ERROR = 6;

    /**
     * Log assertion messages.
     */
    static final int ASSERT = 7;

    /**
     * Do not log anything.
     */
    public static final int SILENCE = 8;

    /**
     * Indexed by priority minus VERBOSE. For example, WARN (5) maps to index 3, which is 'W'.
     */
    private static final char[] CHARS = new char[]{ 'V', 'D', 'I', 'W', 'E' };

    private LogPriority() {
        // Utility class, should not be instantiated.
    }

    /**
     * Clamping keeps the index within 0..4. ASSERT and SILENCE both map to 'E'.
     */
    static char toChar(int priority) {
        if (priority < VERBOSE) {
            priority = VERBOSE;
        } else if (priority > ERROR) {
            priority = ERROR;
        }

        return CHARS[priority - VERBOSE];
    }

    /**
     * These values match android.util.Log's constants, so values in range pass through unchanged.
     */
    static int toAndroidLogPriority(int priority) {
        // For log priorities that fall outside the suggested range, we use the closest cap.
        if (priority < VERBOSE) {
            return Log.VERBOSE;
        } else if (priority > ERROR) {
            return Log.ERROR;
        } else {
            return priority;
        }
    }
}
