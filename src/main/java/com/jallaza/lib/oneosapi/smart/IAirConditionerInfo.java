/*
 * Binder plumbing for an interface that declares no methods of its own. Stub.asInterface yields
 * the in-process object or a Proxy, but Stub.onTransact answers only the descriptor query and
 * passes every other code to Binder. The Proxy holds just the remote binder and its descriptor, so
 * an IAirConditionerInfo can be passed around and identified, yet no state crosses it.
 */
package com.jallaza.lib.oneosapi.smart;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * State of the smart-home air conditioner, handed over the binder.
 */
public interface IAirConditionerInfo extends IInterface {
    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IAirConditionerInfo {
        /**
         * The constructor registers it and INTERFACE_TRANSACTION answers with it, so it must match
         * in both processes.
         */
        private static final String DESCRIPTOR = "com.jallaza.lib.oneosapi.smart.IAirConditionerInfo";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object when queryLocalInterface finds it, and
         * otherwise a new Proxy.
         */
        public static IAirConditionerInfo asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAirConditionerInfo))) {
                return ((IAirConditionerInfo) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                default:
                {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IAirConditionerInfo {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
