package com.bradetro.horn.map.map;

import com.bradetro.horn.map.map.element.Marker;
import com.bradetro.horn.map.map.element.amap.AMapMarker;
import com.bradetro.horn.map.map.element.tencent.TencentMarker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One click listener for both SDKs: wraps the clicked SDK marker as a Marker (id from its
 * snippet) and hands it to every registered callback. A click is always consumed, so the SDK
 * shows no info window of its own.
 */
public class MarkerClickListenerAdapter implements com.amap.api.maps.AMap.OnMarkerClickListener,
        com.tencent.tencentmap.mapsdk.maps.TencentMap.OnMarkerClickListener {

    public interface IMarkerClickCallback {
        void markerClick(Marker marker);
    }

    private final List<IMarkerClickCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(IMarkerClickCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(IMarkerClickCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean onMarkerClick(com.amap.api.maps.model.Marker marker) {
        return dispatch(new Marker(new AMapMarker(marker)));
    }

    @Override
    public boolean onMarkerClick(com.tencent.tencentmap.mapsdk.maps.model.Marker marker) {
        return dispatch(new Marker(new TencentMarker(marker)));
    }

    private boolean dispatch(Marker marker) {
        for (IMarkerClickCallback callback : callbacks) {
            callback.markerClick(marker);
        }
        return true;
    }
}
