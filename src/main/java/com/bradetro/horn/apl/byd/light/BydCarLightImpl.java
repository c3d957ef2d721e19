/*
 * Wraps the BYD light device to read individual light states and the automatic-light state. The
 * device is fetched once, on API level 25 or higher, and a failure there is logged and leaves it
 * null. Unlike the body wrapper, the read methods have no try/catch. They return -1 for a low API
 * level or a null device, and let any exception from the device reach the caller.
 */
package com.bradetro.horn.apl.byd.light;

import android.content.Context;
import android.hardware.bydauto.light.BYDAutoLightDevice;
import android.os.Build;
import android.util.Log;

import com.bradetro.horn.apl.ICarAutoApi;

public class BydCarLightImpl implements ICarAutoApi.ICarLightApi {

  private static final String TAG = "BydCarLightImpl";

  private BYDAutoLightDevice mCarLightDevice;

  public BydCarLightImpl(Context context) {
    initCarLight(context);
  }

  @Override
  public void initCarLight(Context context) {
    Log.d(TAG, "initCarLight() called");
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        if (mCarLightDevice == null) {
          // Stays null if getInstance throws, which makes both reads return -1.
          mCarLightDevice = BYDAutoLightDevice.getInstance(context);
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "initCarLight called occur exception " + e.getMessage());
    }
  }

  @Override
  public int obtainAutoLightState() {
    Log.d(TAG, "obtainAutoLightState() called");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      return mCarLightDevice == null ? -1 : mCarLightDevice.getLightAutoStatus();
    }
    return -1;
  }

  @Override
  public int obtainLightState(int type) {
    Log.d(TAG, "obtainLightState() called with: lightType = [" + type + "]");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      // type is passed unchanged to getLightStatus; its meaning depends on the vendor SDK.
      return mCarLightDevice == null ? -1 : mCarLightDevice.getLightStatus(type);
    }
    return -1;
  }

  @Override
  public void addCarLightListener(ICarLightListener listener) {
  }

  @Override
  public void removeCarLightListener(ICarLightListener listener) {
  }

  @Override
  public void unregisterCarLightListener() {
    // Only logs; no listener is stored by this class.
    Log.d(TAG, "unregisterCarLightListener() called");
  }
}
