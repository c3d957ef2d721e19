package com.bradetro.horn.apl.byd.permission;

import com.bradetro.horn.apl.ICarAutoApi;

/**
 * The car permissions a BYD head unit asks for before its light and bodywork data can be read.
 */
public class BydPermission implements ICarAutoApi.ICarPermissionApi {

  private static final String PERMISSION_LIGHT = "android.permission.BYDAUTO_LIGHT_COMMON";
  private static final String PERMISSION_BODYWORK = "android.permission.BYDAUTO_BODYWORK_COMMON";

  @Override
  public String obtainCarLightPermission() {
    return PERMISSION_LIGHT;
  }

  @Override
  public String obtainCarBodyWorkPermission() {
    return PERMISSION_BODYWORK;
  }
}
