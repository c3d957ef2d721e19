/*
 * Pluggable log sink with one method per level, each taking a tag and a message.
 */
package com.jallaza.lib.oneosapi.navi.base.log;

public interface ILog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
