/*
 * Chooses and sets up the vendor car SDK, then exposes it to the rest of the app as a single
 * ICarAutoApi. It is a lazy-holder singleton: initCarAutoApi must run first, and only module "byd"
 * leads to setup. The vendor manager is wrapped in a java.lang.reflect.Proxy whose handler is a
 * CarAutoProxy holding that manager. getCarAutoApi returns the proxy, or null before a successful
 * init. releaseAllListener reaches the body API through the same proxy.
 */
package com.bradetro.horn.apl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.Trace;
import com.bradetro.horn.apl.byd.BydCarAutoManager;
import com.bradetro.horn.apl.proxy.CarAutoProxy;
import com.bradetro.horn.common.log.LogUtil;

import java.lang.reflect.Proxy;

/**
 * 第三方sdk切换
 * 1.类似 BydCarBodyAutoImpl实现并初始化
 */
public class APLCarManager {

  private static final String TAG = "APLManager";
  private ICarAutoApi carAutoApi = null;
  private final ICarAutoApi.ICarLightApi.ICarLightListener carLightListener = new APLCarLightManager();

  public static APLCarManager getInstance() {
    return APLFactory.sManager;
  }

  private APLCarManager() {}

  /**
   * sManager is built once, by class initialization, on the first getInstance call.
   */
  private static class APLFactory {
    static final APLCarManager sManager = new APLCarManager();
  }

  public void initCarAutoApi(@NonNull final Context context, @NonNull final String module) {
    LogUtil.d(TAG, "initCarAutoApi() called context:" + context + ", module:" + module);
    // Once carAutoApi is set, later calls do nothing; any module other than "byd" returns without
    // changing state.
    if (carAutoApi == null && "byd".equals(module)) {
      Trace.print("initCarAutoApi begin");
      final ICarAutoApi proxy;
      switch (module) {
        case "byd" :
          proxy = BydCarAutoManager.getInstance(context);
          break;

        default :
          proxy = null;
          break;
      }
      LogUtil.i(TAG, "initCarAutoApi called proxy=" + proxy);
      // A null vendor manager leaves carAutoApi null, so a later call can try again.
      if (proxy == null) {
        return;
      }
      // Every ICarAutoApi method called on carAutoApi is routed to this handler's invoke method
      // instead of straight to the vendor object.
      final CarAutoProxy invocationHandler = new CarAutoProxy(proxy);
      carAutoApi = (ICarAutoApi) Proxy.newProxyInstance(ICarAutoApi.class.getClassLoader(),
          new Class[]{ICarAutoApi.class}, invocationHandler);
      LogUtil.i(TAG, "getCarAutoApi called proxy=" + carAutoApi);
      initCarLight(context);
      Trace.print("initCarAutoApi end");
    }
  }

  /**
   * Callers must handle null until initCarAutoApi has succeeded with "byd".
   */
  @Nullable
  public ICarAutoApi getCarAutoApi() {
    return carAutoApi;
  }

  public void releaseAllListener() {
    // getCarBodyApi is called again on the next line, so it passes through the proxy handler
    // twice.
    if (carAutoApi != null && carAutoApi.getCarBodyApi() != null) {
      carAutoApi.getCarBodyApi().unregisterBodyListener();
    }
  }

  private void initCarLight(@NonNull Context context) {
  }

}
