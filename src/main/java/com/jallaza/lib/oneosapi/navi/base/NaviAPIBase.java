/*
 * Base class that owns one LogProxy per instance and forwards its three logging setters to it, so
 * subclasses log through the protected field with these settings.
 */
package com.jallaza.lib.oneosapi.navi.base;

import com.jallaza.lib.oneosapi.navi.base.log.ILog;
import com.jallaza.lib.oneosapi.navi.base.log.LogProxy;

public class NaviAPIBase {

    protected LogProxy log = new LogProxy();

    /**
     * 是否开启日志，默认不开启
     */
    public void setLogEnable(boolean enable){
        log.setLogEnable(enable);
    }

    /**
     * 设置日志等级
     */
    public void setLogLevel(int level){
        log.setLogLevel(level);
    }

    /**
     * 是当前Client日志输出，默认使用系统log，可替换为自定义实现
     */
    public void setLogImpl(ILog logImpl){
        log.setLogImpl(logImpl);
    }
}
