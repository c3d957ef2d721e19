package com.jallaza.lib.oneosapi.navi.listener;

import com.jallaza.lib.oneosapi.navi.model.base.NaviBaseModel;

/**
 * Map state change listener
 *
 */
public interface MapStateChangeListener {
    /**
     * Called when map status changed
     *
     * @param naviBaseModel map status changed data
     */
    public void mapState(NaviBaseModel naviBaseModel);
}
