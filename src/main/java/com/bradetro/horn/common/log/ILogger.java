package com.bradetro.horn.common.log;

/**
 * Pluggable sink. LogUtil filters by level and adds the version prefix before calling it.
 */
public interface ILogger {

    /**
     * Write a log message to its destination. Called by {@link LogUtil} as needed.
     *
     * @param priority The type of log message - higher means more important
     * @param tag An identifying tag for the log message
     * @param msg The desired message to be logged
     */
    void println(int priority, String tag, String msg);
}
