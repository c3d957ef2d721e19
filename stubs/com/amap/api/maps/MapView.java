/*
 * Stands in for the AMap 3D map SDK's MapView: a plain View holding one AMap as data; nothing is
 * drawn. A touch down/up is handed to the map's gesture listener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final AMap map;
    private boolean resumed;

    public MapView(Context context) {
        super(context);
        if (!MapsInitializer.consented()) {
            throw new IllegalStateException("privacy consent must be given before the map is built");
        }
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event) || super.onTouchEvent(event);
    }
}
