/*
 * Stand-in for the car vendor's light device API (android.hardware.bydauto), which only the car's
 * system image has. There is no car here: the states come from the system properties
 * horn.car.light.auto and horn.car.light.<type>, 0 (off) when unset.
 */
package android.hardware.bydauto.light;

import android.content.Context;

public class BYDAutoLightDevice {

  private static BYDAutoLightDevice sInstance;

  private BYDAutoLightDevice() {
  }

  public static synchronized BYDAutoLightDevice getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new BYDAutoLightDevice();
    }
    return sInstance;
  }

  public int getLightAutoStatus() {
    return Integer.getInteger("horn.car.light.auto", 0);
  }

  public int getLightStatus(int type) {
    return Integer.getInteger("horn.car.light." + type, 0);
  }
}
