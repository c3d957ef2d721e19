/*
 * Provides the BYD version of ICarAutoApi as a process-wide instance built with double-checked
 * locking. The constructor creates the body, light and permission implementations once, all from
 * the first context passed in. The getters then keep returning those same three objects.
 */
package com.bradetro.horn.apl.byd;

import android.content.Context;

import com.bradetro.horn.apl.ICarAutoApi;
import com.bradetro.horn.apl.byd.body.BydCarBodyAutoImpl;
import com.bradetro.horn.apl.byd.light.BydCarLightImpl;
import com.bradetro.horn.apl.byd.permission.BydPermission;

public class BydCarAutoManager implements ICarAutoApi {

  private ICarBodyApi mCarBodyApi;
  private ICarPermissionApi mCarPermissionApi;
  private ICarLightApi mCarLightApi;

  private BydCarAutoManager(Context context) {
    mCarBodyApi = new BydCarBodyAutoImpl(context);
    mCarLightApi = new BydCarLightImpl(context);
    mCarPermissionApi = new BydPermission();
  }

  private static final class CarAutoFactory {

    /**
     * volatile is required by the double-checked locking below, so another thread never sees a
     * partly built instance.
     */
    private static volatile BydCarAutoManager sBydAutoManager = null;

    /**
     * The context is used only on the first call; contexts passed later are ignored.
     */
    static BydCarAutoManager instance(Context context) {
      if (sBydAutoManager == null) {
        synchronized (BydCarAutoManager.class) {
          if (sBydAutoManager == null) {
            sBydAutoManager = new BydCarAutoManager(context);
          }
        }
      }
      return sBydAutoManager;
    }
  }

  public static BydCarAutoManager getInstance(Context context) {
    return CarAutoFactory.instance(context);
  }

  @Override
  public ICarBodyApi getCarBodyApi() {
    return mCarBodyApi;
  }

  @Override
  public ICarPermissionApi getCarPermissionApi() {
    return mCarPermissionApi;
  }


  @Override
  public ICarLightApi getCarLightApi() {
    return mCarLightApi;
  }
}
