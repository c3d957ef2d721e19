/*
 * Wraps the BYD bodywork device to read the vehicle VIN and model code. The device is fetched only
 * on API level 25 (N_MR1) or higher and only once per instance. Each query falls back to "" or -1
 * when the API level is lower, the device is null or the vendor call throws. Exceptions are logged
 * and never passed to the caller.
 */
package com.bradetro.horn.apl.byd.body;

import android.content.Context;
import android.hardware.bydauto.bodywork.BYDAutoBodyworkDevice;
import android.os.Build;
import android.util.Log;

import com.bradetro.horn.apl.ICarAutoApi;

public class BydCarBodyAutoImpl implements ICarAutoApi.ICarBodyApi {

  private static final String TAG = "BydCarAutoImpl";
  private BYDAutoBodyworkDevice mBydBodyDevice;

  public BydCarBodyAutoImpl(Context context) {
    initCarBody(context);
  }

  @Override
  public void initCarBody(Context context) {
    Log.d(TAG, "initCarBody called");
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        // The null check means repeated initCarBody calls keep reusing the first device.
        if (mBydBodyDevice == null) {
          mBydBodyDevice = BYDAutoBodyworkDevice.getInstance(context);
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "initCarBody occur exception " + e.getMessage());
    }
  }

  @Override
  public String obtainCarVinCode() {
    // Default returned on API below 25, with no device, or when getAutoVIN throws.
    String result = "";
    Log.d(TAG, "obtainCarVinCode() called");
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        Log.d(TAG, "obtainCarVinCode() called auto vin device:" + mBydBodyDevice);
        result = mBydBodyDevice != null ? mBydBodyDevice.getAutoVIN() : "";
      }
    } catch (Exception e) {
      Log.e(TAG, "obtainCarVinCode occur exception " + e.getMessage());
    }
    return result;
  }

  @Override
  public int obtainCarModel() {
    Log.d(TAG, "obtainCarMode() called");
    // -1 stays the result unless the device is present and answers on API 25 or higher.
    int carMode = -1;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        carMode = mBydBodyDevice != null ? mBydBodyDevice.getAutoModelName() : -1;
      }
    } catch (Exception e) {
      Log.e(TAG, "obtainCarMode occur exception " + e.getMessage());
    }
    return carMode;
  }

  @Override
  public void addCarBodyListener(ICarAutoApi.ICarBodyApi.ICarBodyListener listener) {
  }

  @Override
  public void removeBodyListener(ICarBodyListener iCarBodyListener) {

  }

  @Override
  public void unregisterBodyListener() {
    // Only logs; the class holds no listener to drop.
    Log.d(TAG, "removeBodyListener() called");
  }
}
