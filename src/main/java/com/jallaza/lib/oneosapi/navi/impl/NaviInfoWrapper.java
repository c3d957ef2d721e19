/*
 * Binder stub that exposes an INaviInfo over IPC by delegating each getter to the wrapped
 * instance. When the wrapped object is null, the string getters return null and the coordinate
 * getters return 0.0 instead of throwing.
 */
package com.jallaza.lib.oneosapi.navi.impl;

import android.os.RemoteException;

import com.jallaza.lib.oneosapi.navi.INaviInfo;

public class NaviInfoWrapper extends INaviInfo.Stub {

    public static final String TAG = NaviInfoWrapper.class.getSimpleName();

    private INaviInfo m_naviInfo;

    /**
     * Package-private, so only code in this package builds wrappers. A null argument is accepted
     * and makes every getter return its default value.
     */
    NaviInfoWrapper(INaviInfo naviInfo) {
        m_naviInfo = naviInfo;
    }

    @Override
    public String getMessageID() throws RemoteException {
        if (m_naviInfo != null) {
            return m_naviInfo.getMessageID();
        }
        return null;
    }

    @Override
    public String getSender() throws RemoteException {
        if (m_naviInfo != null) {
            return m_naviInfo.getSender();
        }
        return null;
    }

    @Override
    public String getTitle() throws RemoteException {
        if (m_naviInfo != null) {
            return m_naviInfo.getTitle();
        }
        return null;
    }

    @Override
    public double getLatitude() throws RemoteException {
        if (m_naviInfo != null) {
            return m_naviInfo.getLatitude();
        }
        return 0.0;
    }

    @Override
    public double getLongitude() throws RemoteException {
        if (m_naviInfo != null) {
            return m_naviInfo.getLongitude();
        }
        return 0.0;
    }
}
