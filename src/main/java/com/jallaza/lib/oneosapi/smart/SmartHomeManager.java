/*
 * Wraps a smart-home service reached over Binder and exposes its device-info objects and listener
 * registration as plain calls that never throw RemoteException. Each call first checks that a
 * service is held and its binder is alive, then forwards the call. When the service is missing or
 * dead, or a RemoteException occurs, it logs and returns null or false. The service can be
 * replaced later through setService. Callers subclass BaseSmartCallback to receive device-change
 * callbacks, overriding only the ones they need.
 */
package com.jallaza.lib.oneosapi.smart;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jallaza.lib.oneosapi.common.ServiceBaseManager;

public class SmartHomeManager implements ServiceBaseManager {
    private static final String TAG = "SmartHomeManager";
    private Context mContext;
    private ISmartHomeService mService;

    /**
     * Unlike setService, the constructor does not skip a null binder; it converts whatever it
     * receives.
     */
    public SmartHomeManager(Context context, IBinder binder){
        this.mContext = context;
        this.mService = ISmartHomeService.Stub.asInterface(binder);
    }

    @Override
    public void setService(IBinder binder) {
        // A null binder is ignored, so the previous service, possibly dead, stays in place instead
        // of being cleared.
        if (binder != null) {
            mService = ISmartHomeService.Stub.asInterface(binder);
        }
    }

    private boolean isServiceAlive() {
        // Checks for null first so asBinder is never called on a missing service. For a remote
        // binder, isBinderAlive reports whether the hosting process is still running, but that
        // process can die right after the check, which the RemoteException catch covers.
        return mService != null && mService.asBinder().isBinderAlive();
    }

    public IAirConditionerInfo getAirConditionInfo() {
        // Concatenating mService logs its toString, or null when none is held.
        Log.d(TAG, "getAirConditionInfo()"+mService);
        if (isServiceAlive()) {
            try {
                return mService.getAirConditionInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getAirConditionInfo: service is not alive");
        return null;
    }

    public IAirPurificationInfo getAirPurificationInfo() {
        Log.d(TAG, "getAirPurificationInfo()"+mService);
        if (isServiceAlive()) {
            try {
                return mService.getAirPurificationInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getAirPurificationInfo: service is not alive");
        return null;
    }

    public IElectricSocketInfo getElectricSocketInfo() {
        Log.d(TAG, "getElectricSocketInfo()"+mService);
        if (isServiceAlive()) {
            try {
                return mService.getElectricSocketInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getElectricSocketInfo: service is not alive");
        return null;
    }

    public ILightInfo getLightInfo() {
        Log.d(TAG, "getLightInfo()"+mService);
        if (isServiceAlive()) {
            try {
                return mService.getLightInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getLightInfo: service is not alive");
        return null;
    }

    public ISweepingRobotInfo getSweepingRobotInfo() {
        Log.d(TAG, "getSweepingRobotInfo()"+mService);
        if (isServiceAlive()) {
            try {
                // When the service runs in another process, calls on the returned object go
                // through its own Proxy and can throw RemoteException regardless of this manager's
                // liveness check.
                return mService.getSweepingRobotInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getSweepingRobotInfo: service is not alive");
        return null;
    }

    public ISmartApi getSmartApi() {
       Log.d(TAG, "getSmartApi()"+mService);
        if(isServiceAlive()){
            try {
               return mService.getSmartApi();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "getSmartApi: service is not alive");
        return null;
    }

    /**
     * The boolean passed back is the service's own answer; false also covers a dead service or a
     * failed call, so the caller cannot tell these cases apart.
     */
    public boolean registerSmartHomeListener(BaseSmartCallback baseSmartCallback) {
        if (isServiceAlive()) {
            try {
                return mService.registerSmartHomeListener(baseSmartCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "registerSmartHomeListener: service is not alive");
        return false;
    }

    public boolean unregisterSmartHomeListener(BaseSmartCallback baseSmartCallback) {
        if (isServiceAlive()) {
            try {
                return mService.unregisterSmartHomeListener(baseSmartCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "unregisterSmartHomeListener: service is not alive");
        return false;
    }

    /**
     * Being a Stub, each subclass instance is a binder object that the service can call back
     * across processes; every callback here only logs its argument, so subclasses override just
     * the events they handle.
     */
    public static abstract class BaseSmartCallback extends ISmartCallback.Stub {

        @Override
        public void onAirConditionerInfoChanged(IAirConditionerInfo airConditionInfo) {
            // For calls from another process these callbacks run on a binder pool thread, not the
            // main thread, so overrides that touch UI must post their work to it.
            Log.d(TAG, "onAirConditionerInfoChanged() called with: airConditionInfo = [" + airConditionInfo + "]");
        }

        @Override
        public void onSweepingRobotInfoChanged(ISweepingRobotInfo sweepRobotInfo) {
            Log.d(TAG, "onSweepingRobotInfoChanged() called with: sweepRobotInfo = [" + sweepRobotInfo + "]");
        }

        @Override
        public void onElectricSocketInfoChanged(IElectricSocketInfo electricSocketInfo) {
            Log.d(TAG, "onElectricSocketInfoChanged() called with: electricSocketInfo = [" + electricSocketInfo + "]");
        }

        @Override
        public void onLightInfoChanged(ILightInfo lightInfo) {
            Log.d(TAG, "onLightInfoChanged() called with: lightInfo = [" + lightInfo + "]");
        }

        @Override
        public void onAirPurificationInfoChanged(IAirPurificationInfo airPurificationInfo) {
            Log.d(TAG, "onAirPurificationInfoChanged() called with: airPurificationInfo = [" + airPurificationInfo + "]");
        }

    }

}
