/*
 * Wraps a MapDelegate built for one of two map SDKs and forwards the fragment lifecycle to it, so
 * a host can call initMap right after constructing the fragment and use the map before attach. The
 * map type is kept across recreation in the saved state, and onCreate builds a delegate only when
 * none exists yet. Public map calls do nothing while the delegate is null, that is before initMap
 * or onCreate and after onDestroy. Marker clicks all go through one click adapter, and the
 * my-location marker is created on the first location update.
 */
package com.bradetro.horn.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.map.amap.AMapDelegate;
import com.bradetro.horn.map.map.BitmapDescriptorFactory;
import com.bradetro.horn.map.map.MarkerClickListenerAdapter;
import com.bradetro.horn.map.map.MarkerOption;
import com.bradetro.horn.map.map.element.IMarker;
import com.bradetro.horn.map.map.element.Marker;
import com.bradetro.horn.map.model.Address;
import com.bradetro.horn.map.model.LatLng;
import com.bradetro.horn.map.model.MapViewArea;
import com.bradetro.horn.map.tencent.TencentMapDelegate;
import com.bradetro.horn.map.view.MapDelegate;

import java.util.List;

/**
 * Hosts the map of the SDK the config's map type names (MAP_TYPE_AMAP or MAP_TYPE_TENCENT),
 * forwards its lifecycle, and draws my location as a marker fed by LocationProvider.
 */
public class MapFragment extends Fragment {
    private static final String TAG = "MapFragment";
    private static final String KEY_MAP_TYPE = "map_fragment_map_type";
    public static final int MAP_TYPE_AMAP = 0;
    public static final int MAP_TYPE_TENCENT = 1;

    /**
     * Any value other than MAP_TYPE_TENCENT builds the AMap delegate, including the default 0.
     */
    private int mMapType;
    /**
     * Set together with the delegate in initMap; updateMyLocation reads resources from it.
     */
    private Context mContext;
    private MapDelegate<?> mDelegate;
    /**
     * Final and separate from the delegate, so callbacks added to it stay across a change of map
     * type.
     */
    private final MarkerClickListenerAdapter mClickAdapter = new MarkerClickListenerAdapter();
    /**
     * Belongs to the current delegate. It is cleared whenever that delegate is destroyed, so the
     * next location update adds a new marker.
     */
    private IMarker mMyLocationMarker;
    /**
     * Set by myLocation and read on each location update.
     */
    private boolean mFollow;

    public MapFragment() {
    }

    public MapFragment(int mapType) {
        mMapType = mapType;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MAP_TYPE, mMapType);
    }

    /**
     * Builds the map at once, so the calls made before the fragment is attached reach it.
     */
    public void initMap(Context context, int mapType) {
        LogUtil.i(TAG, "initMap called mapType:" + mapType);
        // Same type with a map already built: nothing changes, so markers and map state are kept.
        if (mDelegate != null && mapType == mMapType) {
            return;
        }
        if (mDelegate != null) {
            // Switching type destroys the old map first, and the my-location marker reference goes
            // with it.
            mDelegate.onDestroy();
            mMyLocationMarker = null;
        }
        mMapType = mapType;
        mContext = context;
        mDelegate = mapType == MAP_TYPE_TENCENT ? new TencentMapDelegate(context) : new AMapDelegate(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDelegate == null) {
            if (savedInstanceState != null) {
                // A restored fragment uses the saved type over the constructor value; the no-arg
                // constructor leaves it at 0.
                mMapType = savedInstanceState.getInt(KEY_MAP_TYPE, mMapType);
            }
            initMap(requireContext(), mMapType);
        }
        // Runs on every create, also when initMap built the delegate before attach.
        mDelegate.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = mDelegate.getView();
        // The delegate's view can still have a parent from an earlier onCreateView; it is detached
        // first, because Android throws when a view that already has a parent is added again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mDelegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the delegate before the super call, the reverse of start and
        // resume.
        mDelegate.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mDelegate.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mDelegate != null) {
            mDelegate.onDestroy();
            // Nulling the delegate turns later public calls into no-ops.
            mDelegate = null;
        }
        mMyLocationMarker = null;
        super.onDestroy();
    }

    public void myLocation(boolean show, boolean follow) {
        // Stored even with no map, so updateMyLocation follows once a map exists.
        mFollow = follow;
        if (mDelegate != null) {
            mDelegate.myLocation(show, follow);
        }
    }

    public void pointToCenter(int x, int y) {
        if (mDelegate != null) {
            mDelegate.setPointToCenter(x, y);
        }
    }

    public void setMapViewArea(MapViewArea area) {
        if (mDelegate != null) {
            mDelegate.mapViewArea(area);
        }
    }

    /**
     * Clicks on the added markers reach the callbacks given to addMarkerClickCallback. Null when
     * there is no map.
     */
    public List<Marker> addMarkers(List<MarkerOption> options) {
        if (mDelegate == null) {
            return null;
        }
        // Null options are skipped here but still passed to the delegate in the list.
        for (MarkerOption option : options) {
            if (option != null) {
                option.setMarkClickAdapter(mClickAdapter);
            }
        }
        return mDelegate.addMarkers(options);
    }

    public void removeMarks(List<Marker> markers) {
        if (mDelegate != null) {
            mDelegate.removeMarks(markers);
        }
    }

    public void moveTo(LatLng latLng) {
        if (mDelegate != null) {
            mDelegate.moveTo(latLng);
        }
    }

    /**
     * Places my-location marker at the address (adding it on the first fix); while following and
     * not gesturing, the map centres on it.
     */
    public void updateMyLocation(Address address) {
        // Nothing happens without a map, an address or its coordinate.
        if (mDelegate == null || address == null || address.mAdrLatLng == null) {
            return;
        }
        if (mMyLocationMarker == null) {
            // mContext is non-null here because initMap sets it together with the delegate.
            mMyLocationMarker = mDelegate.myLocationConfig(BitmapDescriptorFactory.fromResources(
                    mContext.getResources(), R.drawable.common_map_my_location), address.mAdrLatLng);
        } else {
            mMyLocationMarker.setPosition(address.mAdrLatLng);
        }
        // With follow on while the user drags, the marker moves but the camera stays; once
        // isGesture is false, the next update centres the map again.
        if (mFollow && !MapDelegate.isGesture) {
            mDelegate.moveTo(address.mAdrLatLng);
        }
    }

    public void addMarkerClickCallback(MarkerClickListenerAdapter.IMarkerClickCallback callback) {
        mClickAdapter.addCallback(callback);
    }

    public void removeMarkerClickCallback(MarkerClickListenerAdapter.IMarkerClickCallback callback) {
        mClickAdapter.removeCallback(callback);
    }
}
