/*
 * Measures elapsed uptime between checkpoints: start() sets a shared static mark, and each print()
 * logs the milliseconds since the last mark, then moves the mark to now.
 */
package com.bradetro.horn;

import android.os.SystemClock;

import com.bradetro.horn.common.log.LogUtil;

public class Trace {

  /**
   * Starts at 0, so a print() before any start() reports the whole uptime since boot.
   */
  private static long sTime;
  private static final String TAG = "Trace";

  public static void start() {
    sTime = SystemClock.uptimeMillis();
  }

  public static void print(String msg) {
    long nowTime = SystemClock.uptimeMillis();
    LogUtil.d(TAG, "[" + msg + "] costs " + (nowTime - sTime) + "ms");
    sTime = nowTime;
  }
}
