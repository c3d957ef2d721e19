/*
 * Stands in for the Tencent map SDK's MapView: a plain View holding one TencentMap as data;
 * nothing is drawn. A touch down/up is handed to the map's gesture listeners.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final TencentMap map;
    private boolean resumed;

    public MapView(Context context) {
        super(context);
        if (!TencentMapInitializer.agreed()) {
            throw new IllegalStateException("privacy consent must be given before the map is built");
        }
        map = new TencentMap(this);
    }

    public TencentMap getMap() {
        return map;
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
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event) || super.onTouchEvent(event);
    }
}
