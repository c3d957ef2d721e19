/* Stands in for the Tencent map SDK's UiSettings: the switches and logo placement kept as data. */
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    boolean zoomControls = true;
    boolean myLocationButton;
    boolean rotateGestures = true;
    boolean tiltGestures = true;
    boolean scaleByMapCenter;
    boolean scrollGestures = true;
    boolean zoomGestures = true;
    float logoScale = 1f;
    final int[] logoMargins = new int[5];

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

    /**
     * These switches are only stored in this stub, since no touch moves its camera. In the SDK,
     * turning scrolling off stops a drag from panning the map.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setLogoScale(float scale) {
        logoScale = scale;
    }

    public void setLogoPositionWithMargin(int position, int top, int bottom, int left, int right) {
        logoMargins[0] = position;
        logoMargins[1] = top;
        logoMargins[2] = bottom;
        logoMargins[3] = left;
        logoMargins[4] = right;
    }
}
