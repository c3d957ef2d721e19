/*
 * Filters and routes log calls. Each method logs only when logging is enabled and the configured
 * level is at or below that method's android.util.Log priority. It then writes to the ILog sink if
 * one is set, and otherwise to android.util.Log. The setters can be called in any order and take
 * effect on the next call. The three-argument variants flatten the throwable's stack trace into
 * the message for the sink, because ILog has no throwable parameter.
 */
package com.jallaza.lib.oneosapi.navi.base.log;

import android.util.Log;

public final class LogProxy {

    /**
     * Off by default, so nothing is logged until setLogEnable(true) is called.
     */
    private boolean enable = false;
    /**
     * Minimum priority to emit, compared against the Log constants. It defaults to 0, which is
     * below VERBOSE, so every level passes once logging is enabled. For example, setting Log.WARN
     * lets w and e through but drops v, d and i.
     */
    private int level;
    /**
     * Null means output falls back to android.util.Log.
     */
    private ILog logImpl;

    /**
     * 是否开启日志，默认不开启
     */
    public void setLogEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * 设置日志等级
     */
    public void setLogLevel(int level) {
        this.level = level;
    }

    /**
     * 是当前Client日志输出，默认使用系统log，可替换为自定义实现
     */
    public void setLogImpl(ILog logImpl) {
        this.logImpl = logImpl;
    }

    public void v(String tag, String msg) {
        if (enable && level <= Log.VERBOSE) {
            if (logImpl == null) {
                Log.v(tag, msg);
            } else {
                logImpl.v(tag, msg);
            }
        }
    }

    public void v(String TAG, String s, Throwable throwable) {
        if (enable && level <= Log.VERBOSE) {
            if (logImpl == null) {
                Log.v(TAG, s, throwable);
            } else {
                // Example: a message "fail" with an exception reaches the sink as a single string,
                // "fail", then a newline, then the stack trace text.
                logImpl.v(TAG, s + '\n' + Log.getStackTraceString(throwable));
            }
        }
    }

    public void d(String tag, String msg) {
        if (enable && level <= Log.DEBUG) {
            if (logImpl == null) {
                Log.d(tag, msg);
            } else {
                logImpl.d(tag, msg);
            }
        }
    }

    public void d(String TAG, String s, Throwable throwable) {
        if (enable && level <= Log.DEBUG) {
            if (logImpl == null) {
                Log.d(TAG, s, throwable);
            } else {
                logImpl.d(TAG, s + '\n' + Log.getStackTraceString(throwable));
            }
        }
    }

    public void i(String tag, String msg) {
        if (enable && level <= Log.INFO) {
            if (logImpl == null) {
                Log.i(tag, msg);
            } else {
                logImpl.i(tag, msg);
            }
        }
    }

    public void i(String TAG, String s, Throwable throwable) {
        if (enable && level <= Log.INFO) {
            if (logImpl == null) {
                Log.i(TAG, s, throwable);
            } else {
                logImpl.i(TAG, s + '\n' + Log.getStackTraceString(throwable));
            }
        }
    }

    public void w(String tag, String msg) {
        if (enable && level <= Log.WARN) {
            if (logImpl == null) {
                Log.w(tag, msg);
            } else {
                logImpl.w(tag, msg);
            }
        }
    }

    public void w(String TAG, String s, Throwable throwable) {
        if (enable && level <= Log.WARN) {
            if (logImpl == null) {
                Log.w(TAG, s, throwable);
            } else {
                logImpl.w(TAG, s + '\n' + Log.getStackTraceString(throwable));
            }
        }
    }

    public void e(String tag, String msg) {
        if (enable && level <= Log.ERROR) {
            if (logImpl == null) {
                Log.e(tag, msg);
            } else {
                logImpl.e(tag, msg);
            }
        }
    }

    public void e(String TAG, String s, Throwable throwable) {
        if (enable && level <= Log.ERROR) {
            if (logImpl == null) {
                Log.e(TAG, s, throwable);
            } else {
                logImpl.e(TAG, s + '\n' + Log.getStackTraceString(throwable));
            }
        }
    }
}
