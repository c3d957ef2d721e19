/*
 * Stands in for the Tencent map vector SDK's TencentMap (native renderer): markers, circles,
 * polylines, the camera, padding and the my-location settings are kept as data; nothing is drawn.
 * With my-location on, the map activates its LocationSource and keeps the last location it feeds.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private Point centre;
    private int mapType;
    private boolean traffic;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private Location myLocation;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;

    TencentMap(View view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void removeTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The marker-click listener, as a tap on a marker would reach it. */
    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public void setPointToCenter(int x, int y) {
        centre = new Point(x, y);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    Point centrePoint() {
        if (centre != null) {
            return centre;
        }
        return new Point((view.getWidth() + padding[0] - padding[2]) / 2,
                (view.getHeight() + padding[1] - padding[3]) / 2);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinished(camera);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public boolean isTrafficEnabled() {
        return traffic;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** The markers now on the map. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && locationSource != source && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> myLocation = location);
        } else {
            locationSource.deactivate();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last location the location source fed, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    /** Removes every marker, circle and polyline from the map. */
    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    /** No map tiles are kept here, so there is no cache to drop. */
    public void clearCache() {
    }

    void destroy() {
        setMyLocationEnabled(false);
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    /**
     * Only ACTION_DOWN and ACTION_UP reach the gesture listeners in this stub, and no touch moves
     * the camera. In the SDK, a drag pans the map and scroll, fling and similar gestures have
     * their own callbacks.
     */
    boolean onTouch(MotionEvent event) {
        boolean handled = false;
        for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                handled |= listener.onDown(event.getX(), event.getY());
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                handled |= listener.onUp(event.getX(), event.getY());
            }
        }
        return handled;
    }
}
