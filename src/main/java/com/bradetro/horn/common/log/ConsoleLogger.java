/*
 * Default logger that writes to logcat, clamping priorities into the range logcat accepts.
 */
package com.bradetro.horn.common.log;

import android.util.Log;

final class ConsoleLogger implements ILogger {
    @Override
    public void println(int priority, String tag, String msg) {
        Log.println(LogPriority.toAndroidLogPriority(priority), tag, msg);
    }
}
