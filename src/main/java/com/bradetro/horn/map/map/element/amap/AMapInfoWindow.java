/*
 * Shows a text bubble over a marker on an AMap map. setMessage only stores the text;
 * showInfoWindow adds a separate SDK marker at the anchor's position and opens its info window
 * with that text as title. updateMessage retitles and reopens it, and remove takes it off the map.
 * At most one such marker exists per instance.
 */
package com.bradetro.horn.map.map.element.amap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MarkerOptions;
import com.bradetro.horn.map.map.LatLngConvert;
import com.bradetro.horn.map.map.element.IInfoWindow;
import com.bradetro.horn.map.map.element.IMarker;
import com.bradetro.horn.map.model.LatLng;

/**
 * A message shown over a marker: an SDK marker at the anchor's position whose info window
 * carries the message. T is the type of the window's content.
 */
public class AMapInfoWindow<T> implements IInfoWindow {
    private final AMap aMap;
    private final IMarker anchor;
    /**
     * Stored so the next showInfoWindow can use it; may be null, which is shown as an empty title.
     */
    private CharSequence message;
    /**
     * Null whenever nothing is shown, both before the first show and after remove.
     */
    private com.amap.api.maps.model.Marker window;

    public AMapInfoWindow(Context context, AMap aMap, IMarker anchor) {
        this.aMap = aMap;
        this.anchor = anchor;
    }

    @Override
    public boolean showInfoWindow() {
        LatLng position = anchor.getPosition();
        // The anchor has no position yet: nothing is added, and false tells the caller the window
        // is not shown.
        if (position == null) {
            return false;
        }
        // Drops any earlier window first, so repeated calls leave only one bubble on the map.
        remove();
        // anchor(0.5f, 1f) puts the bottom centre of the helper marker on the anchor's point, so
        // the bubble sits above it.
        window = aMap.addMarker(new MarkerOptions().position(LatLngConvert.convert2AMapLatLng(position))
                .title(message == null ? "" : message.toString()).infoWindowEnable(true).anchor(0.5f, 1f));
        window.showInfoWindow();
        return true;
    }

    @Override
    public void setMessage(CharSequence description) {
        message = description;
    }

    @Override
    public void updateMessage(CharSequence description) {
        message = description;
        // Before the first show this only stores the text. Once a window is shown, the title is
        // changed and the window reopened so the new text appears.
        if (window != null) {
            window.setTitle(description == null ? "" : description.toString());
            window.showInfoWindow();
        }
    }

    @Override
    public void remove() {
        if (window != null) {
            window.remove();
            // Cleared so that a second remove, updateMessage and setPosition leave the removed SDK
            // marker alone.
            window = null;
        }
    }

    @Override
    public void setPosition(LatLng latLng) {
        // Moves only a shown window. getPosition still reports the anchor's position, so after
        // this call the two can differ.
        if (window != null) {
            window.setPosition(LatLngConvert.convert2AMapLatLng(latLng));
        }
    }

    @Override
    public LatLng getPosition() {
        return anchor.getPosition();
    }
}
