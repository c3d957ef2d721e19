/*
 * Defines one map SDK's side of the map screen: elements, camera, info window, my-location layer
 * and lifecycle, with T the SDK's map type. The base class keeps the context and the map object
 * and owns a main-thread Handler. On each MSG_GESTURE, that Handler turns the shared isGesture
 * flag into a my-location call. MapCameraChangeListener serves both SDKs and attaches itself to a
 * delegate when built.
 */
package com.bradetro.horn.map.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.map.map.BitmapDescriptor;
import com.bradetro.horn.map.map.CircleOption;
import com.bradetro.horn.map.map.MarkerOption;
import com.bradetro.horn.map.map.PolylineOption;
import com.bradetro.horn.map.map.element.Circle;
import com.bradetro.horn.map.map.element.IMarker;
import com.bradetro.horn.map.map.element.Marker;
import com.bradetro.horn.map.map.element.Polyline;
import com.bradetro.horn.map.model.LatLng;
import com.bradetro.horn.map.model.MapViewArea;

import java.util.List;

/**
 * One map SDK behind the calls MapFragment makes. The gesture listeners of the subclasses send
 * MSG_GESTURE when a touch starts and 15 s after it ends; the my-location layer then stops or
 * starts following the location again.
 */
public abstract class MapDelegate<T> {
    private static final String TAG = "MapDelegate";
    /**
     * The message code mHandler reacts to; any other code is ignored.
     */
    private static final int MSG_GESTURE = 256;

    /**
     * True while the user moves the map by hand (and for 15 s after), so nothing re-centres it.
     */
    public static volatile boolean isGesture = false;

    protected final Context mContext;
    /**
     * Bound to the main looper, so myLocation runs on the UI thread whichever thread sends
     * MSG_GESTURE.
     */
    protected final Handler mHandler;
    /**
     * Set by the MapCameraChangeListener constructor, not by this class.
     */
    protected MapCameraChangeListener mMapListener;
    /**
     * Null until a subclass calls initMap; methods that use the map need that call first.
     */
    protected T mMap;

    public MapDelegate(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_GESTURE) {
                    // The layer is always shown, and it follows only when no gesture is active.
                    // While isGesture is true this is myLocation(true, false); once it turns
                    // false, the next message gives myLocation(true, true) and the map re-centres.
                    myLocation(true, !isGesture);
                }
            }
        };
    }

    /**
     * Stores the SDK map for later calls; a second call replaces the earlier map.
     */
    protected void initMap(T map) {
        mMap = map;
    }

    public abstract void setPointToCenter(int x, int y);

    public abstract View getView();

    public abstract void mapViewArea(MapViewArea mapViewArea);

    public abstract void setTraffic(boolean traffic);

    public abstract void setUIController(boolean ui);

    public abstract List<Marker> addMarkers(List<MarkerOption> markerOptionList);

    public abstract void removeMarks(List<Marker> markerList);

    public abstract IMarker myLocationConfig(BitmapDescriptor bitmapDescriptor, LatLng latLng);

    public abstract void myLocation(boolean show, boolean follow);

    public abstract void setLogoPosition(int a, int b, int c, int d, int e);

    public abstract Polyline addPolyline(PolylineOption polylineOption);

    public abstract Circle addCircle(CircleOption circleOption);

    public abstract Point convert2Point(LatLng latLng);

    public abstract void clearElements();

    public abstract boolean showInfoWindow(IMarker marker, CharSequence msg);

    public abstract void updateInfoWindowMsg(CharSequence msg);

    public abstract void removeInfoWindow();

    public abstract void moveTo(LatLng latLng);

    public abstract void onStart();

    public abstract void onCreate(Bundle bundle);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onRestart();

    public abstract void onStop();

    public abstract void onDestroy();

    /**
     * Camera listener for both SDKs, held by its delegate as mMapListener; it logs where the camera
     * settled.
     */
    public static class MapCameraChangeListener implements com.amap.api.maps.AMap.OnCameraChangeListener,
            com.tencent.tencentmap.mapsdk.maps.TencentMap.OnCameraChangeListener {
        public MapCameraChangeListener(MapDelegate<?> delegate) {
            // Building the listener is enough to attach it; an earlier listener of this delegate
            // is replaced.
            delegate.mMapListener = this;
        }

        /**
         * Camera moves still under way are ignored; only the settled position is logged.
         */
        @Override
        public void onCameraChange(com.amap.api.maps.model.CameraPosition position) {
        }

        @Override
        public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition position) {
            // AMap names this onCameraChangeFinish and Tencent onCameraChangeFinished; both log
            // the same line with the current gesture flag.
            LogUtil.d(TAG, "camera at " + position.target + " zoom " + position.zoom + " gesture:" + isGesture);
        }

        @Override
        public void onCameraChange(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition position) {
        }

        @Override
        public void onCameraChangeFinished(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition position) {
            LogUtil.d(TAG, "camera at " + position.target + " zoom " + position.zoom + " gesture:" + isGesture);
        }
    }
}
