/*
 * Binder IPC interface with a single call that returns a package name string. On the serving side,
 * Stub decodes incoming transactions and dispatches them to the implementer's getPackageName. On
 * the calling side, asInterface hands back the local object when the binder lives in the same
 * process, or otherwise wraps the remote binder in a Proxy that marshals the call. A static
 * fallback implementation, installed once through setDefaultImpl, answers a Proxy call whenever
 * transact returns false. Default is an inert implementation that returns null for both methods.
 */
package com.jallaza.lib.oneosapi.mediacenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *
 * 车机心跳包
 */
public interface IHeartbeatPacket extends IInterface {

    public static abstract class Stub extends Binder implements IHeartbeatPacket{
        /**
         * The Proxy writes this descriptor as the interface token and onTransact checks it, so
         * both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.jallaza.lib.oneosapi.mediacenter.IHeartbeatPacket";
        public Stub(){
            // Registering under DESCRIPTOR lets queryLocalInterface return this object in-process,
            // so asInterface skips the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * onTransact and the Proxy must agree on this code for the call to be routed.
         */
        static final int TRANSACTION_getPackageName = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static IHeartbeatPacket asInterface(IBinder obj){
            if (obj == null) {
                return null;
            }
            // A null binder gives null, a same-process binder gives the local object, and any
            // other binder gets a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IHeartbeatPacket) {
                return ((IHeartbeatPacket) iin);
            }
            return new IHeartbeatPacket.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getPackageName: {
                    // Rejects the call if the caller's interface token does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    final String _result = this.getPackageName();
                    // The no-exception header must come before the result, because the Proxy reads
                    // the header first and then the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static boolean setDefaultImpl(IHeartbeatPacket impl) {
            // Once a default is set, any further call throws, even with null; a null argument on
            // the first call stores nothing and returns false.
            if (IHeartbeatPacket.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IHeartbeatPacket.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IHeartbeatPacket getDefaultImpl() {
            return IHeartbeatPacket.Stub.Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IHeartbeatPacket {
            private IBinder mRemote;

            /**
             * Shared by every Proxy instance; it is written only through setDefaultImpl.
             */
            public static IHeartbeatPacket sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getPackageName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(IHeartbeatPacket.Stub.TRANSACTION_getPackageName, data, reply, 0);
                    // Used only when transact fails and a default is installed; otherwise the
                    // reply is still read.
                    if ((!_status)&&(IHeartbeatPacket.Stub.getDefaultImpl()!= null)) {
                        return IHeartbeatPacket.Stub.getDefaultImpl().getPackageName();
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    // Runs on the default-impl early return too, so both parcels are always
                    // recycled.
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }

    }

    public String getPackageName() throws RemoteException;

    /**
     * Implementation with no binder that reports a null package name.
     */
    public static class Default implements IHeartbeatPacket {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getPackageName() throws RemoteException {
            return null;
        }
    }
}
