/*
 * Defines a Binder callback that carries one string result between processes. asInterface returns
 * the local object when the binder lives in the same process, and otherwise wraps it in a Proxy
 * that writes the interface token and the string, then sends them one-way. On the receiving side,
 * onTransact checks the token, reads the string and calls onResult. A process-wide default
 * implementation, which can be set once, receives the result when the transaction fails.
 */
package com.jallaza.lib.oneosapi.recommendation.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPsdRecCallback extends IInterface {
    void onResult(String result) throws RemoteException;

    public static abstract class Stub extends Binder implements IPsdRecCallback {
        private static final String DESCRIPTOR = "com.jallaza.lib.oneosapi.recommendation.callback.IPsdRecCallback";
        /**
         * The Proxy sends this code and onTransact switches on it, so both ends must agree on the
         * value.
         */
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object,
            // so callers in the same process skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPsdRecCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPsdRecCallback) {
                return (IPsdRecCallback) iin;
            }
            return new Proxy(obj);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult:
                    // Rejects any parcel whose leading token differs from DESCRIPTOR, which the
                    // Proxy writes first.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // No reply is written, which matches the one-way send from the Proxy.
                    this.onResult(_arg0);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * A null impl returns false and stores nothing, and a second call after one has succeeded
         * throws.
         */
        public static boolean setDefaultImpl(IPsdRecCallback impl) {
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        public static IPsdRecCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPsdRecCallback {


            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onResult(String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    // FLAG_ONEWAY means the caller does not wait and gets no reply parcel; a false
                    // status sends the result to the default implementation instead.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onResult, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || IPsdRecCallback.Stub.getDefaultImpl() == null) {
                        return;
                    }
                    IPsdRecCallback.Stub.getDefaultImpl().onResult(result);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public static IPsdRecCallback sDefaultImpl;
        }
    }

    /**
     * Does nothing with the result, and its asBinder returns null.
     */
    static class Default implements IPsdRecCallback {
        @Override
        public void onResult(String result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
