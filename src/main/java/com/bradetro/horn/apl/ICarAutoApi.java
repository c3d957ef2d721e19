/*
 * Vendor-neutral car contract with three sub-APIs, each fetched from the top-level getter. The
 * body API gives the VIN and the model code and manages body listeners. The permission API returns
 * permission names as strings. The light API reads light states and manages light-switch
 * listeners.
 */
package com.bradetro.horn.apl;

import android.content.Context;

public interface ICarAutoApi {

  ICarBodyApi getCarBodyApi();

  ICarPermissionApi getCarPermissionApi();

  ICarLightApi getCarLightApi();

  interface ICarBodyApi {

    void initCarBody(Context context);

    String obtainCarVinCode();

    int obtainCarModel();

    void addCarBodyListener(ICarBodyListener listener);

    void removeBodyListener(ICarBodyListener listener);

    void unregisterBodyListener();

    interface ICarBodyListener {

    }
  }

  interface ICarPermissionApi {

    String obtainCarLightPermission();

    String obtainCarBodyWorkPermission();
  }

  interface ICarLightApi {

    void initCarLight(Context context);

    /**
     * The BYD implementation returns -1 when it has no device or the API level is below 25.
     */
    int obtainLightState(int type);

    int obtainAutoLightState();

    void addCarLightListener(ICarLightListener listener);

    void removeCarLightListener(ICarLightListener listener);

    void unregisterCarLightListener();

    interface ICarLightListener {

      /**
       * Reports a light type and whether it is now on.
       */
      void onCarLightSwitch(int type, boolean isOpen);
    }
  }
}
