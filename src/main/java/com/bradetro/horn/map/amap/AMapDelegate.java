/*
 * Wraps an AMap MapView behind the shared MapDelegate interface. It configures the map, turns the
 * app's marker, polyline and circle options into AMap objects and wraps them back as app-level
 * elements, and forwards lifecycle calls to the MapView. Markers added through addMarkers are kept
 * in a list so that mapViewArea can frame the user's location together with them. A static
 * isGesture flag is set on touch-down and cleared 15 s after touch-up or when following is
 * switched on. While it is set, mapViewArea leaves the camera alone, and mHandler carries both the
 * delayed reset and message 256.
 */
package com.bradetro.horn.map.amap;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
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
import com.bradetro.horn.map.map.element.amap.AMapCircle;
import com.bradetro.horn.map.map.element.amap.AMapInfoWindow;
import com.bradetro.horn.map.map.element.amap.AMapMarker;
import com.bradetro.horn.map.map.element.amap.AMapPolyline;
import com.bradetro.horn.map.model.Address;
import com.bradetro.horn.map.model.MapViewArea;
import com.bradetro.horn.map.view.MapDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AMapDelegate extends MapDelegate<AMap> {

    private static final String TAG = "AMapDelegate";
    private final MapView mMapView;
    private final AMap aMap;
    private Polyline mPolyline;
    /**
     * Markers returned by addMarkers, used by mapViewArea to size the camera bounds; removeMarks
     * and clearElements take entries out.
     */
    private final List<Marker> mMarkerList = new ArrayList<>();
    /**
     * Built once here but only handed to the map when myLocation runs, so the settings below have
     * no effect until then.
     */
    private final MyLocationStyle mLocationStyle;
    private IInfoWindow aMapInfoWindow;

    public AMapDelegate(Context context) {
        super(context);
        // The privacy consent calls come before the MapView is created, because the AMap SDK
        // requires consent before its map objects are used.
        MapsInitializer.updatePrivacyShow(context, true,
                true);
        MapsInitializer.updatePrivacyAgree(context, true);
        mMapView = new MapView(context);
        aMap = mMapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        initMap(aMap);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);//关闭地图旋转手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);//关闭地图倾斜手势
        aMap.getUiSettings().setGestureScaleByMapCenter(false);
        aMap.getUiSettings().setScrollGesturesEnabled(true);//启用滑动手势
        aMap.getUiSettings().setZoomGesturesEnabled(true);//启用缩放手势
        // Touch events reach the listener only through a weak Handler reference and the static
        // isGesture flag, so the map does not keep this delegate alive through it.
        aMap.setOnCameraChangeListener(new MapCameraChangeListener(this));
        //监听手势
        aMap.setAMapGestureListener(new AMapListener(mHandler));
        mLocationStyle = new MyLocationStyle();
        mLocationStyle.interval(1000L);
        // A zero fill colour, stroke colour and stroke width hide the accuracy circle, leaving
        // only the centred icon, refreshed every 1000 ms.
        mLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.common_map_my_location))
                .radiusFillColor(0)
                .strokeColor(0)
                .anchor(.5f, .5f).strokeWidth(0.0f);
    }

    @Override
    public void setPointToCenter(int x, int y) {
        aMap.setPointToCenter(x, y);
    }

    @Override
    public View getView() {
        return mMapView;
    }

    @Override
    public void mapViewArea(MapViewArea mapViewArea) {
        LogUtil.d(TAG, "mapViewArea called isGesture:" + isGesture);
        // Skipped while the user is dragging or zooming, so the view they chose is not
        // overwritten; traffic is still switched on either way.
        if (!isGesture) {
            Address locationAddress = LocationProvider.getInstance().getLocationAddress();
            if (locationAddress != null && locationAddress.mAdrLatLng != null) {
                LatLng latLng = new LatLng(locationAddress.mAdrLatLng.latitude, locationAddress.mAdrLatLng.longitude);
                LogUtil.i(TAG, "markerList.size: " + mMarkerList.size());
                List<LatLng> latLngList = new ArrayList<>();
                for (Marker marker : mMarkerList) {
                    LogUtil.d(TAG, "marker LatLng: " + marker.getPosition().latitude + " " + marker.getPosition().longitude);
                    latLngList.add(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                }
                // Fit the bounds around the location and every tracked marker; the mirrored points
                // keep the bounds centred on the location.
                LatLngBounds latLngBounds = getLatLngBounds(latLng, latLngList);
                float zoomLevel = getZoomLevel(latLngBounds);
                // With no markers the bounds shrink to the single location point, so both spans in
                // getZoomLevel are zero, z is NaN, z > 1 is false and the zoom stays 11. With
                // markers, the bounds are used directly with zero padding.
                CameraUpdate cameraUpdate = latLngList.isEmpty()
                        ? CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
                        : CameraUpdateFactory.newLatLngBounds(latLngBounds, 0);
                aMap.moveCamera(cameraUpdate);
            }
        }
        setTraffic(true);
    }

    /**
     * Each marker is also reflected through the location, so the bounds stay centred on it.
     * Example: location (30, 120) and marker (31, 121) add the mirror (29, 119), giving southwest
     * (29, 119), northeast (31, 121) and centre (30, 120).
     */
    private LatLngBounds getLatLngBounds(LatLng latLng, List<LatLng> latLngs) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (latLng != null) {
            builder.include(latLng);
            for (int i = 0; i < latLngs.size(); i++) {
                LatLng temp = latLngs.get(i);
                LatLng p = new LatLng(Math.abs((latLng.latitude * 2) - temp.latitude), Math.abs((latLng.longitude * 2) - temp.longitude));
                builder.include(temp);
                builder.include(p);
            }
        }
        return builder.build();
    }

    /**
     * Zoom comes from the width-to-height ratio of the bounds. Example: a longitude span of 8 and
     * a latitude span of 2 give z = 4, so z1 = 2 and the zoom is 3.5. Any ratio of 1 or below, or
     * NaN, keeps the default of 11.
     */
    private float getZoomLevel(LatLngBounds latLngBounds) {
        float zoomLevel = 11.0f;
        double z = (latLngBounds.northeast.longitude - latLngBounds.southwest.longitude)
                / (latLngBounds.northeast.latitude - latLngBounds.southwest.latitude);
        int z1 = (int) (Math.log(z) / Math.log(2));
        if (z > 1) {
            zoomLevel = z1 + 1.5f;
        }
        LogUtil.w(TAG, "zoomLevel " + zoomLevel);
        return zoomLevel;
    }

    @Override
    public void setTraffic(boolean traffic) {
        aMap.setTrafficEnabled(traffic);
    }

    @Override
    public void setUIController(boolean ui) {
        aMap.getUiSettings().setZoomControlsEnabled(ui);
    }

    /**
     * Unlike addMarkers, this does not add the result to mMarkerList, so such markers are not
     * framed by mapViewArea.
     */
    private Marker addMarker(MarkerOption markerOption) {
        MarkerOptions options = MarkerOptionConvert.convert2AMapMarkerOption(markerOption);
        return convertToMarker(aMap.addMarker(options));
    }

    @Override
    public List<Marker> addMarkers(List<MarkerOption> markerOptionList) {
        LogUtil.i(TAG, "addMarkers called ********");
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        for (MarkerOption markerOption : markerOptionList) {
            if (markerOption != null) {
                //监听marker的事件
                aMap.setOnMarkerClickListener(markerOption.getClickListenerAdapter());
                MarkerOptions options = MarkerOptionConvert.convert2AMapMarkerOption(markerOption);
                markerOptions.add(options);
            }
        }
        // The true flag asks AMap to move the camera so all the new markers are in view. The
        // returned markers are then wrapped and tracked.
        List<com.amap.api.maps.model.Marker> markers = aMap.addMarkers(markerOptions, true);
        List<Marker> arrayList = new ArrayList<>();
        for (com.amap.api.maps.model.Marker marker : markers) {
            arrayList.add(convertToMarker(marker));
        }
        mMarkerList.addAll(arrayList);
        return arrayList;
    }

    /**
     * The AMap snippet is used as the marker id. The position is copied into the app-level Marker
     * because mapViewArea reads it back through getPosition.
     */
    private Marker convertToMarker(com.amap.api.maps.model.Marker marker) {
        AMapMarker aMapMarker = new AMapMarker(marker);
        MarkerOptions options = marker.getOptions();
        aMapMarker.rotate(options.getRotateAngle());
        aMapMarker.setTitle(options.getTitle());
        aMapMarker.setMarkerId(options.getSnippet());
        Marker mapMarker = new Marker(aMapMarker);
        LatLng position = options.getPosition();
        if (position != null) {
            mapMarker.setPosition(new com.bradetro.horn.map.model.LatLng(position.latitude, position.longitude));
        }
        return mapMarker;
    }

    @Override
    public void removeMarks(List<Marker> markerList) {
        for (Marker marker : markerList) {
            // Dropping the marker from the tracked list keeps later mapViewArea calls from framing
            // a marker that is gone.
            mMarkerList.remove(marker);
            marker.remove();
        }
    }

    @Override
    public IMarker myLocationConfig(BitmapDescriptor bitmapDescriptor, com.bradetro.horn.map.model.LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(LatLngConvert.convert2AMapLatLng(latLng));
        markerOptions.icon(BitmapDescriptorConvert.convert2AMapBitmapDesriptor(bitmapDescriptor));
        markerOptions.anchor(0.5f, 0.5f);
        com.amap.api.maps.model.Marker marker = aMap.addMarker(markerOptions);
        return new AMapMarker(marker);
    }

    @Override
    public void myLocation(boolean enabled, boolean isFollow) {
        // Following cancels any pending gesture reset and clears isGesture at once, so the next
        // mapViewArea call reframes the camera. The location type differs between follow and
        // non-follow mode.
        LogUtil.d(TAG, "setMyLocationStyle called");
        if (isFollow) {
            mHandler.removeCallbacksAndMessages(null);
            isGesture = false;
        }
        if (isFollow) {
            mLocationStyle.myLocationType(4);
        } else {
            mLocationStyle.myLocationType(5);
        }
        mLocationStyle.showMyLocation(enabled);
        aMap.setMyLocationStyle(mLocationStyle);
        aMap.setMyLocationEnabled(enabled);
    }

    @Override
    public void setLogoPosition(int position, int l, int t, int r, int b) {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setLogoPosition(0);
        uiSettings.setLogoBottomMargin(b);
        uiSettings.setLogoLeftMargin(l);
    }

    @Override
    public com.bradetro.horn.map.map.element.Polyline addPolyline(PolylineOption mPolylineOption) {
        // Only one polyline exists at a time: the previous one is removed before the new one is
        // drawn.
        if (mPolyline != null) {
            mPolyline.remove();
        }
        PolylineOptions options = PolylineOptionConvert.convert2AMapPolylineOption(mPolylineOption);
        mPolyline = aMap.addPolyline(options);
        AMapPolyline aMapPolyline = new AMapPolyline(mPolyline);
        return new com.bradetro.horn.map.map.element.Polyline(aMapPolyline);
    }

    @Override
    public Circle addCircle(CircleOption circleOption) {
        CircleOptions options = CircleOptionConverter.convert2AMapCircleOption(circleOption);
        com.amap.api.maps.model.Circle circle = aMap.addCircle(options);
        AMapCircle aMapCircle = new AMapCircle(circle);
        return new Circle(aMapCircle);
    }

    @Override
    public Point convert2Point(com.bradetro.horn.map.model.LatLng latLng) {
        // Returns null when the map has no projection yet.
        Point point = null;
        if (aMap.getProjection() != null) {
            point = aMap.getProjection().toScreenLocation(LatLngConvert.convert2AMapLatLng(latLng));
        }
        return point;
    }

    @Override
    public void clearElements() {
        // aMap.clear already removes the polyline from the map, so only the reference is dropped.
        // This stops addPolyline from removing it a second time.
        aMap.clear();
        mMarkerList.clear();
        mPolyline = null;
    }

    @Override
    public boolean showInfoWindow(IMarker markerAdapter, CharSequence msg) {
        // Each call builds a fresh window and replaces the reference that updateInfoWindowMsg and
        // removeInfoWindow act on.
        aMapInfoWindow = new AMapInfoWindow<>(mMapView.getContext(), aMap, markerAdapter);
        aMapInfoWindow.setMessage(msg);
        return aMapInfoWindow != null && aMapInfoWindow.showInfoWindow();
    }

    @Override
    public void updateInfoWindowMsg(CharSequence msg) {
        if (aMapInfoWindow != null) {
            aMapInfoWindow.updateMessage(msg);
        }
    }

    @Override
    public void removeInfoWindow() {
        if (aMapInfoWindow != null) {
            aMapInfoWindow.remove();
        }
    }

    @Override
    public void moveTo(com.bradetro.horn.map.model.LatLng latLng) {
        LogUtil.i(TAG, "moveTo called latLng = " + latLng);
        if (latLng != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLng(LatLngConvert.convert2AMapLatLng(latLng));
            aMap.moveCamera(update);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        mMapView.onCreate(bundle);
    }

    @Override
    public void onResume() {
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Pending callbacks are removed first, so a delayed 15 s gesture reset cannot post message
        // 256 after the map is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        aMap.clear();
        mMapListener = null;
    }

    /**
     * Static, and holding the handler only weakly, so the listener stored by the map keeps neither
     * this delegate nor the handler alive.
     */
    private static class AMapListener implements AMapGestureListener {

        private final WeakReference<Handler> handlerRef;

        private AMapListener(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onDoubleTap(float v, float v1) {

        }

        @Override
        public void onSingleTap(float v, float v1) {

        }

        @Override
        public void onFling(float v, float v1) {

        }

        @Override
        public void onScroll(float v, float v1) {

        }

        @Override
        public void onLongPress(float v, float v1) {

        }

        @Override
        public void onDown(float v, float v1) {
            LogUtil.d(TAG, "onDown called >>>>>>>>>");
            // Marks a gesture in progress and cancels any earlier pending reset, so the 15 s timer
            // restarts from the latest touch-up.
            isGesture = true;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(256);
            }
        }

        @Override
        public void onUp(float v, float v1) {
            LogUtil.d(TAG, "onUp called >>>>>>>>>");
            Handler handler = handlerRef.get();
            if (handler != null) {
                // leave gesture mode 15s after the finger is lifted
                handler.postDelayed(() -> {
                    LogUtil.d(TAG, "invoke setMyLocationStyle called after 15s");
                    isGesture = false;
                    handler.sendEmptyMessage(256);
                }, 15000L);
            }
        }

        @Override
        public void onMapStable() {

        }
    }
}
