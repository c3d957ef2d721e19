/*
 * Adapts the app's own map abstraction to the Tencent map SDK by wrapping one MapView and its
 * TencentMap, and converting app option and model types into Tencent ones through the converter
 * classes. Markers, circles and polylines are added on the Tencent map and handed back wrapped in
 * app element types. Markers created through addMarkers are also tracked in a local list. A shared
 * isGesture flag and the base handler tie touch gestures to camera handling: a touch marks the map
 * as user-driven, and a delayed callback clears that flag 15 seconds after the finger lifts.
 * mapViewArea recenters the camera only while the flag is clear.
 */
package com.bradetro.horn.map.tencent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;

import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.map.R;
import com.bradetro.horn.map.location.LocationProvider;
import com.bradetro.horn.map.map.BitmapDescriptor;
import com.bradetro.horn.map.map.BitmapDescriptorConvert;
import com.bradetro.horn.map.map.CircleOption;
import com.bradetro.horn.map.map.CircleOptionConverter;
import com.bradetro.horn.map.map.LatLngConvert;
import com.bradetro.horn.map.map.MarkerOption;
import com.bradetro.horn.map.map.MarkerOptionConvert;
import com.bradetro.horn.map.map.PolylineOption;
import com.bradetro.horn.map.map.PolylineOptionConvert;
import com.bradetro.horn.map.map.element.Circle;
import com.bradetro.horn.map.map.element.IInfoWindow;
import com.bradetro.horn.map.map.element.IMarker;
import com.bradetro.horn.map.map.element.Marker;
import com.bradetro.horn.map.map.element.tencent.TencentCircle;
import com.bradetro.horn.map.map.element.tencent.TencentInfoWindow;
import com.bradetro.horn.map.map.element.tencent.TencentMarker;
import com.bradetro.horn.map.map.element.tencent.TencentPolyline;
import com.bradetro.horn.map.model.Address;
import com.bradetro.horn.map.model.LatLng;
import com.bradetro.horn.map.model.MapViewArea;
import com.bradetro.horn.map.view.MapDelegate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the map delegate for the Tencent SDK and registers itself as the map's location source
 * when the my-location layer is turned on.
 */
public class TencentMapDelegate extends MapDelegate<TencentMap> implements LocationSource {

    private static final String TAG = "TencentMapDelegate";

    /**
     * Owned view that hosts the map; lifecycle calls are forwarded to it.
     */
    private final MapView mMapView;

    private final TencentMap mTencentMap;
    private final MyLocationStyle mLocationStyle;
    private final TencentGestureListener mapGestureListener;

    /**
     * Holds only the markers added through addMarkers, minus those passed to removeMarks, and is
     * emptied by clearElements.
     */
    private final List<Marker> mMarkerList = new ArrayList<>();

    /**
     * Most recent info window; each showInfoWindow call replaces the reference.
     */
    private IInfoWindow mTencentInfoWindow;
    /**
     * At most one route line is kept on the map; addPolyline removes this one before drawing the
     * next.
     */
    private Polyline mPolyline;

    /**
     * Privacy consent is set on the SDK before the MapView is built. The built-in zoom, location
     * button, rotate and tilt controls are then turned off, leaving only scroll and pinch zoom.
     */
    public TencentMapDelegate(Context context) {
        super(context);
        TencentMapInitializer.setAgreePrivacy(true);
        mMapView = new MapView(context);
        mTencentMap = mMapView.getMap();
        mTencentMap.setMapType(1000);
        initMap(mTencentMap);

        mTencentMap.getUiSettings().setZoomControlsEnabled(false);
        mTencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        mTencentMap.getUiSettings().setRotateGesturesEnabled(false);
        mTencentMap.getUiSettings().setTiltGesturesEnabled(false);
        // Pinch zoom scales around the map center rather than the touch point, so a centered point
        // stays put while zooming.
        mTencentMap.getUiSettings().setGestureScaleByMapCenter(true);
        mTencentMap.getUiSettings().setScrollGesturesEnabled(true);
        mTencentMap.getUiSettings().setZoomGesturesEnabled(true);
        mTencentMap.getUiSettings().setLogoScale(0.7f);

        // Receives the base handler so gesture callbacks can post to it.
        mapGestureListener = new TencentGestureListener(mHandler);

        mTencentMap.setOnCameraChangeListener(new MapCameraChangeListener(this));
        mTencentMap.addTencentMapGestureListener(mapGestureListener);

        // Style reused by every myLocation call; the icon is anchored at its center and the
        // accuracy circle is hidden by transparent fill and stroke.
        mLocationStyle = new MyLocationStyle();
        // 设置蓝点的icon图标
        mLocationStyle.icon(BitmapDescriptorFactory.fromResource(R.drawable.common_map_my_location)).
                anchor(0.5f, 0.5f)
                .fillColor(Color.TRANSPARENT)
                .strokeColor(Color.TRANSPARENT)
                .strokeWidth(0);
    }

    @Override
    public void setPointToCenter(int x, int y) {
        LogUtil.d(TAG, "setPointToCenter x:" + x + ",y:" + y);
        mTencentMap.setPointToCenter(x, y);
    }

    @Override
    public MapView getView() {
        return mMapView;
    }

    /**
     * Draws a separate Tencent marker with the given icon, centered on the location. It is not
     * added to mMarkerList, so mapViewArea and removeMarks do not see it.
     */
    @Override
    public IMarker myLocationConfig(BitmapDescriptor descriptor, LatLng location) {
        MarkerOptions markerOptions = new MarkerOptions(
                LatLngConvert.convert2TencentLatLng(location));
        markerOptions.icon(BitmapDescriptorConvert.convert2TencentBitmapDescriptor(descriptor));
        markerOptions.anchor(0.5f, 0.5f);
        com.tencent.tencentmap.mapsdk.maps.model.Marker marker = mTencentMap.addMarker(markerOptions);
        return new TencentMarker(marker);
    }

    @Override
    public void setTraffic(boolean open) {
        mTencentMap.setTrafficEnabled(open);
    }

    @Override
    public void setUIController(boolean isShow) {
        mTencentMap.getUiSettings().setZoomControlsEnabled(isShow);
    }

    /**
     * With isFirst set, any pending 15-second gesture reset is cancelled and isGesture is cleared
     * at once, so the camera jumps to the last known address when one exists. The style, location
     * source and enabled flag are applied on every call, whatever the value of show.
     */
    @Override
    public void myLocation(boolean show, boolean isFirst) {
        LogUtil.d(TAG, "setMyLocationStyle called show:" + show + ",center:" + isFirst);
        if (isFirst) {
            mHandler.removeCallbacksAndMessages(null);
            isGesture = false;
            Address address = LocationProvider.getInstance().getLocationAddress();
            if (address != null) {
                moveTo(address.mAdrLatLng);
            }
        }
        // The location type differs between the first call and later calls; the style is
        // re-applied to the map so the change takes effect.
        if (isFirst) {
            mLocationStyle.myLocationType(0);
        } else {
            mLocationStyle.myLocationType(1);
        }
        mTencentMap.setMyLocationStyle(mLocationStyle);
        mTencentMap.setLocationSource(this);
        mTencentMap.setMyLocationEnabled(true);
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        LogUtil.d(TAG, "activate called ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    /**
     * Only rightMargin, bottomMargin and indexRela are forwarded; the left and top arguments are
     * replaced by 0.
     */
    @Override
    public void setLogoPosition(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int indexRela) {
        mTencentMap.getUiSettings().setLogoPositionWithMargin(0, rightMargin, indexRela, 0, bottomMargin);
    }

    @Override
    public void onRestart() {

    }

    /**
     * Refits the camera for a new visible area unless a gesture is in progress or still within its
     * 15-second hold. Traffic is turned on either way.
     */
    @Override
    public void mapViewArea(MapViewArea area) {
        final int left = area.getLeft();
        final int top = area.getTop();
        final int right = area.getRight();
        final int bottom = area.getBottom();
        LogUtil.d(TAG, "mapViewArea called isGesture:"
                + isGesture + ",left:" + left + ",top:" + top + ",right:" + right + ",bottom:" + bottom);
        if (!isGesture) {
            // Padding is cleared before the camera move so the address lands in the true view
            // center, and the area padding is applied only after the move.
            mTencentMap.setPadding(0, 0, 0, 0);
            Address address = LocationProvider.getInstance().getLocationAddress();
            if (address != null && address.mAdrLatLng != null) {
                com.tencent.tencentmap.mapsdk.maps.model.LatLng current = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(address.mAdrLatLng.latitude, address.mAdrLatLng.longitude);
                LogUtil.i(TAG, "markerList.size: " + mMarkerList.size());
                List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> markerLatLngList = new ArrayList<>();
                for (Marker marker : mMarkerList) {
                    LogUtil.d(TAG, "marker LatLng: " + marker.getPosition().latitude + " " + marker.getPosition().longitude);
                    markerLatLngList.add(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(marker.getPosition().latitude, marker.getPosition().latitude));
                }

                // Centers on the current address at a fixed zoom of 14, whatever markers are on
                // the map.
                mTencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 14f));
            }
            // Runs even when there is no address, so the padding still follows the new area.
            mTencentMap.setPadding(area.getLeft(), area.getTop(), area.getRight(), area.getBottom());
        }
        setTraffic(true);
    }

    /**
     * Builds bounds around the current point and every marker point; with a null point or an empty
     * list it returns whatever the builder gives with nothing included.
     */
    private LatLngBounds getLatLngBounds(com.tencent.tencentmap.mapsdk.maps.model.LatLng current, List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> markerLatLngList) {

        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (current == null || markerLatLngList.isEmpty()) {
            return builder.build();
        }
        builder.include(current);
        for (int i = 0; i < markerLatLngList.size(); i++) {
            builder.include(markerLatLngList.get(i));
        }
        return builder.build();
    }

    /**
     * Derives zoom from the bounds' width-to-height ratio k. For example, a latitude span of 1 and
     * a longitude span of 4 give k = 4 and log2(4) = 2, truncated to 2, plus 1.5, for a zoom of
     * 3.5. When k is 1 or less, including NaN from zero spans, the default of 11 is kept.
     */
    private float getZoomLevel(LatLngBounds bounds) {
        float zoomLevel = 11;
        double diffLatitude = bounds.northeast.latitude - bounds.southwest.latitude;
        double diffLongitude = bounds.northeast.longitude - bounds.southwest.longitude;
        double k = diffLongitude / diffLatitude;
        if (k > 1) {
            // The int cast truncates the base-2 log before the half-step offset is added.
            zoomLevel = (int) (Math.log(k) / Math.log(2));
            zoomLevel += 1.5f;
        }
        LogUtil.w(TAG, "zoomLevel " + zoomLevel);
        return zoomLevel;
    }

    @Override
    public void onResume() {
        mMapView.onResume();
    }

    /**
     * Adds a single marker without setting a click listener or recording it in mMarkerList.
     */
    private Marker addMarker(MarkerOption markerOption) {
        MarkerOptions options = MarkerOptionConvert.convert2TencentMarkerOption(markerOption);
        com.tencent.tencentmap.mapsdk.maps.model.Marker marker = mTencentMap.addMarker(options);
        return convertToMarker(marker);
    }

    /**
     * Null entries are skipped, so the returned list can be shorter than the input.
     */
    @Override
    public List<Marker> addMarkers(List<MarkerOption> list) {
        LogUtil.i(TAG, "addMarkers called ********");
        List<Marker> markerList = new ArrayList<>();
        for (MarkerOption markerOption : list) {
            if (markerOption != null) {
                // This setter takes one map-wide listener, so after the loop the adapter of the
                // last non-null option is the one in effect for every marker.
                mTencentMap.setOnMarkerClickListener(markerOption.getClickListenerAdapter());
                MarkerOptions options = MarkerOptionConvert.convert2TencentMarkerOption(markerOption);
                com.tencent.tencentmap.mapsdk.maps.model.Marker marker = mTencentMap.addMarker(options);
                markerList.add(convertToMarker(marker));
            }
        }
        mMarkerList.addAll(markerList);
        return markerList;
    }

    /**
     * Builds the app Marker from the options the SDK marker holds. Rotation and title are copied,
     * the snippet becomes the marker id, and the position is set only when the options carry one.
     */
    private Marker convertToMarker(com.tencent.tencentmap.mapsdk.maps.model.Marker marker) {
        TencentMarker tenCent = new TencentMarker(marker);
        MarkerOptions tenCentMarkerOpt = marker.getOptions();
        tenCent.rotate(tenCentMarkerOpt.getRotation());
        tenCent.setTitle(tenCentMarkerOpt.getTitle());
        tenCent.setMarkerId(tenCentMarkerOpt.getSnippet());
        com.tencent.tencentmap.mapsdk.maps.model.LatLng pos = tenCentMarkerOpt.getPosition();
        Marker markerNew = new Marker(tenCent);
        if (pos != null) {
            LatLng position = new LatLng(pos.latitude, pos.longitude);
            markerNew.setPosition(position);
        }
        return markerNew;
    }

    /**
     * Drops each marker from the tracked list by equality and then removes it from the map.
     */
    @Override
    public void removeMarks(List<Marker> markerList) {
        for (Marker m : markerList) {
            mMarkerList.remove(m);
            m.remove();
        }
    }

    /**
     * Each circle is independent; unlike polylines, earlier circles are kept.
     */
    @Override
    public Circle addCircle(CircleOption circleOption) {
        CircleOptions circleOptions = CircleOptionConverter.convert2TencentCircleOption(circleOption);
        com.tencent.tencentmap.mapsdk.maps.model.Circle circle =
                mTencentMap.addCircle(circleOptions);
        TencentCircle circle1 = new TencentCircle(circle);
        return new Circle(circle1);
    }

    /**
     * Returns null when the map has no projection yet; otherwise returns the screen pixel of the
     * coordinate.
     */
    @Override
    public Point convert2Point(LatLng latlng) {
        Projection projection = mTencentMap.getProjection();
        if (projection != null) {
            com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng = LatLngConvert.convert2TencentLatLng(latlng);
            return projection.toScreenLocation(latLng);
        }
        return null;
    }

    @Override
    public com.bradetro.horn.map.map.element.Polyline addPolyline(PolylineOption option) {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        PolylineOptions polylineOption =
                PolylineOptionConvert.convert2TencentPolylineOption(option);
        mPolyline = mTencentMap.addPolyline(polylineOption);
        TencentPolyline polyline = new TencentPolyline(mPolyline);
        return new com.bradetro.horn.map.map.element.Polyline(polyline);
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }

    @Override
    public boolean showInfoWindow(IMarker marker, CharSequence title) {
        mTencentInfoWindow = new TencentInfoWindow<>(
                mContext, mTencentMap, marker);
        mTencentInfoWindow.setMessage(title);
        return mTencentInfoWindow.showInfoWindow();
    }

    /**
     * Does nothing until showInfoWindow has created a window.
     */
    @Override
    public void updateInfoWindowMsg(CharSequence content) {
        if (mTencentInfoWindow != null)
            mTencentInfoWindow.updateMessage(content);
    }

    @Override
    public void removeInfoWindow() {
        if (mTencentInfoWindow != null) {
            mTencentInfoWindow.remove();
        }
    }

    /**
     * Null is ignored; otherwise the center moves with no animation and the zoom is left
     * unchanged.
     */
    @Override
    public void moveTo(LatLng latLng) {
        LogUtil.i(TAG, "moveTo called latLng = " + latLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(
                    LatLngConvert.convert2TencentLatLng(latLng));
            mTencentMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Clears everything drawn on the map along with the local tracking state.
     */
    @Override
    public void clearElements() {
        mTencentMap.clear();
        mMarkerList.clear();
        // Nulling the reference keeps the next addPolyline from removing a line that clear already
        // took off the map.
        mPolyline = null;
        mTencentMap.clearCache();
    }

    @Override
    public void onStop() {

    }

    /**
     * Pending handler work, including a delayed gesture reset, is dropped first so nothing runs
     * against the map after it is destroyed. The gesture listener is detached before the view is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mTencentMap.removeTencentMapGestureListener(mapGestureListener);
        mMapView.onDestroy();
        mTencentMap.clearCache();
        mMapListener = null;
    }

    /**
     * Static and holding the handler weakly, so the listener keeps neither the delegate nor the
     * handler alive. It writes the isGesture flag it shares with the delegate.
     */
    private static class TencentGestureListener implements TencentMapGestureListener {

        private final WeakReference<Handler> handlerRef;

        private TencentGestureListener(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        /**
         * Any touch marks the map as user-driven and clears all queued handler work, which cancels
         * a reset still pending from an earlier onUp, before sending message 256.
         */
        @Override
        public boolean onDown(float x, float y) {
            LogUtil.d(TAG, "onDown called >>>>>>>>>");
            isGesture = true;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(256);
            }
            return true;
        }

        /**
         * Schedules the flag reset 15 seconds after the finger lifts. Another touch within that
         * time triggers onDown, which clears the queue and restarts the cycle.
         */
        @Override
        public boolean onUp(float x, float y) {
            LogUtil.d(TAG, "onUp called >>>>>>>>>");
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.postDelayed(() -> {
                    LogUtil.d(TAG, "invoke setMyLocationStyle called after 15s");
                    // Clearing the flag lets the next mapViewArea call recenter on the current
                    // address.
                    isGesture = false;
                    handler.sendEmptyMessage(256);
                }, 15 * 1000L);
            }
            return true;
        }

        @Override
        public void onMapStable() {

        }

        /**
         * The remaining callbacks return false and leave their gestures to the map's default
         * handling.
         */
        @Override
        public boolean onDoubleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onSingleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onFling(float x, float y) {
            return false;
        }

        @Override
        public boolean onScroll(float x, float y) {
            return false;
        }

        @Override
        public boolean onLongPress(float v, float v1) {
            return false;
        }
    }
}
