package com.bradetro.horn.apl.proxy;

import android.util.Log;

import com.bradetro.horn.apl.ICarAutoApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands every {@link ICarAutoApi} call on to the vendor implementation. An exception the vendor
 * code throws reaches the caller as itself, not wrapped in a reflection exception.
 */
public class CarAutoProxy implements InvocationHandler {

  private static final String TAG = "CarAutoProxy";
  private final ICarAutoApi target;

  public CarAutoProxy(ICarAutoApi target) {
    this.target = target;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    Log.d(TAG, "invoke() called method:" + method.getName());
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}
