/*
 * Stand-in for the car vendor's bodywork device API (android.hardware.bydauto), which only the
 * car's system image has. There is no car here: the VIN and the model come from the system
 * properties horn.car.vin and horn.car.model (e.g. -Dhorn.car.vin=... on the start command).
 */
package android.hardware.bydauto.bodywork;

import android.content.Context;

public class BYDAutoBodyworkDevice {

  private static BYDAutoBodyworkDevice sInstance;

  private BYDAutoBodyworkDevice() {
  }

  public static synchronized BYDAutoBodyworkDevice getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new BYDAutoBodyworkDevice();
    }
    return sInstance;
  }

  /** The car's VIN, "" when none is set. */
  public String getAutoVIN() {
    return System.getProperty("horn.car.vin", "");
  }

  /** The car's model number, -1 when none is set. */
  public int getAutoModelName() {
    return Integer.getInteger("horn.car.model", -1);
  }
}
