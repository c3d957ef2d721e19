package com.bradetro.horn.apl;

import android.util.Log;

/**
 * Listens for the car's light switches; the app only logs them.
 */
public class APLCarLightManager implements ICarAutoApi.ICarLightApi.ICarLightListener {

  private static final String TAG = "APLCarLightManager";

  @Override
  public void onCarLightSwitch(int type, boolean isOpen) {
    Log.i(TAG, "onCarLightSwitch() called type:" + type + ", isOpen:" + isOpen);
  }
}
