/*
 * Tracks the device position for the map through Android's LocationManager, as one shared
 * instance. buildLocation must run first to obtain the manager; startLocation then registers this
 * object with each enabled provider, and every fix lands in onLocationChanged. There it overwrites
 * the coordinates of the single Address and pushes that same object to each listener. Failures at
 * start go to the same listeners through onLocationError.
 */
package com.bradetro.horn.map.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.map.model.Address;
import com.bradetro.horn.map.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Locates this device through Android's LocationManager (GPS and network providers, one fix a
 * second) for either map type, keeps the last fix in one Address and tells the listeners.
 */
public class LocationProvider implements LocationListener {
    private static final String TAG = "LocationProvider";
    /**
     * Minimum time between updates. It is passed with a minimum distance of 0 m, so time alone
     * throttles the fixes.
     */
    private static final long INTERVAL_MS = 1000L;

    /** No location service: buildLocation has not run. */
    public static final int ERROR_NOT_BUILT = 1;
    /** Neither the GPS nor the network provider is enabled. */
    public static final int ERROR_NO_PROVIDER = 2;
    /** The location permission is not granted. */
    public static final int ERROR_NO_PERMISSION = 3;

    /**
     * onLocationChanged always receives the same Address instance, which is overwritten on the
     * next fix; a listener that wants an older fix must copy its LatLng.
     */
    public interface OnLocationChangedListener {
        void onLocationChanged(Address address);

        void onLocationError(int errCode, String errMsg);
    }

    /**
     * Must be volatile so the double-checked locking in getInstance never exposes a half-built
     * instance to another thread.
     */
    private static volatile LocationProvider sInstance;

    private final Address mAddress = new Address();
    private final List<OnLocationChangedListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationManager mLocationManager;
    private int mMapType;
    private boolean mStarted;

    /**
     * Lazy double-checked creation: the lock is taken only while sInstance is still null, and the
     * second check stops two racing threads from each building one.
     */
    public static LocationProvider getInstance() {
        if (sInstance == null) {
            synchronized (LocationProvider.class) {
                if (sInstance == null) {
                    sInstance = new LocationProvider();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must precede startLocation, which otherwise reports ERROR_NOT_BUILT. The application context
     * is used so the singleton does not keep an Activity alive; mapType is only logged by
     * startLocation.
     */
    public void buildLocation(Context context, int mapType) {
        mMapType = mapType;
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Never null; its mAdrLatLng is null until the first fix.
     */
    public Address getLocationAddress() {
        return mAddress;
    }

    /**
     * A missing permission surfaces as the SecurityException caught below, which becomes
     * ERROR_NO_PERMISSION.
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        LogUtil.i(TAG, "startLocation called mapType:" + mMapType + ", started:" + mStarted);
        if (mLocationManager == null) {
            notifyError(ERROR_NOT_BUILT, "location not built");
            return;
        }
        // A second start while running returns here, so this listener is not registered twice.
        if (mStarted) {
            return;
        }
        try {
            boolean requested = false;
            // GPS is tried before network, and both are registered when both are enabled; disabled
            // ones are skipped.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!mLocationManager.isProviderEnabled(provider)) {
                    continue;
                }
                mLocationManager.requestLocationUpdates(provider, INTERVAL_MS, 0f, this, Looper.getMainLooper());
                requested = true;
                Location last = mLocationManager.getLastKnownLocation(provider);
                // Seeds the address from a cached fix only while no fix exists yet. If GPS has a
                // cached fix, it is used, and network's cached fix is then ignored because
                // mAdrLatLng is no longer null.
                if (last != null && mAddress.mAdrLatLng == null) {
                    onLocationChanged(last);
                }
            }
            // Reached when both providers are disabled: nothing was registered, so mStarted stays
            // false and a later call can try again.
            if (!requested) {
                notifyError(ERROR_NO_PROVIDER, "no location provider enabled");
                return;
            }
            // Set only after at least one provider accepted the request.
            mStarted = true;
        } catch (SecurityException e) {
            notifyError(ERROR_NO_PERMISSION, e.getMessage());
        }
    }

    /**
     * Works even before buildLocation. Clearing mStarted lets the next startLocation register
     * again.
     */
    public void stopLocation() {
        LogUtil.i(TAG, "stopLocation called");
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        mStarted = false;
    }

    public void addLocationChangeListener(OnLocationChangedListener listener) {
        // Null and already present listeners are ignored, so each listener is told once per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeLocationChangedListener(OnLocationChangedListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Replaces the coordinates in place. Updates arrive on the main looper, as requested in
        // startLocation.
        mAddress.mAdrLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        LogUtil.d(TAG, "onLocationChanged " + mAddress);
        // The copy-on-write list lets a listener add or remove itself from inside this callback
        // without breaking the loop.
        for (OnLocationChangedListener listener : mListeners) {
            listener.onLocationChanged(mAddress);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }

    /**
     * Errors are logged and then sent to every registered listener. If none is registered, only
     * the log line remains.
     */
    private void notifyError(int code, String msg) {
        LogUtil.e(TAG, "location error " + code + ": " + msg);
        for (OnLocationChangedListener listener : mListeners) {
            listener.onLocationError(code, msg);
        }
    }
}
