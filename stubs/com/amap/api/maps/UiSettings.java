/* Stands in for the AMap SDK's UiSettings: the switches and logo placement kept as data. */
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true;
    boolean myLocationButton;
    boolean rotateGestures = true;
    boolean tiltGestures = true;
    boolean scaleByMapCenter;
    boolean scrollGestures = true;
    boolean zoomGestures = true;
    int logoPosition;
    int logoLeftMargin;
    int logoBottomMargin;

    /**
     * Disabling a gesture here leaves the stub map's touch handling unchanged, since it never
     * reads these fields. In the SDK, the gesture stops working.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setGestureScaleByMapCenter(boolean byCenter) {
        scaleByMapCenter = byCenter;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setLogoLeftMargin(int margin) {
        logoLeftMargin = margin;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
