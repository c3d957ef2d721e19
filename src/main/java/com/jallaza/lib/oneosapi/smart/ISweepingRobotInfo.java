/*
 * Defines a Binder IPC contract that reports three values of a sweeping robot: a switch state as
 * an int, an energy value as an int and an id string. A caller turns an IBinder into this
 * interface with Stub.asInterface. In the same process it gets the local Stub subclass; otherwise
 * it gets a Proxy that writes a request parcel, sends it by transaction code and reads the reply.
 * On the serving side Stub.onTransact maps each code back to the matching abstract method and
 * writes its result. A process-wide fallback implementation can be set once and answers a Proxy
 * call when the remote side does not handle the transaction.
 */
package com.jallaza.lib.oneosapi.smart;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISweepingRobotInfo extends IInterface {
    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements ISweepingRobotInfo {
        /**
         * Written as the interface token on every request and checked on receipt, so both sides
         * must use the identical string; it is also the key that queryLocalInterface looks up.
         */
        private static final String DESCRIPTOR = "com.jallaza.lib.oneosapi.smart.ISweepingRobotInfo";

        /**
         * Transaction codes count up from FIRST_CALL_TRANSACTION in declaration order
         * (getSwitchOpen +0, getEnergyValue +1, getId +2); Proxy and onTransact must agree, so
         * renumbering breaks any peer built against the old values.
         */
        static final int TRANSACTION_getSwitchOpen = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_getEnergyValue = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_getId = IBinder.FIRST_CALL_TRANSACTION + 2;

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it and skip parceling within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jallaza.lib.oneosapi.smart.ISweepingRobotInfo interface,
         * generating a proxy if needed.
         */
        public static ISweepingRobotInfo asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy that would fail on first use.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISweepingRobotInfo))) {
                return ((ISweepingRobotInfo) iin);
            }
            // Reached when the binder has no local object registered as this interface; every call
            // then goes through transact.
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
                // Answers the framework's descriptor query without checking an interface token.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getSwitchOpen:
                {
                    // Rejects a parcel whose leading token is not DESCRIPTOR, so a call sent for
                    // another interface that happens to use the same code is not served.
                    data.enforceInterface(descriptor);
                    int _result = this.getSwitchOpen();
                    // The reply layout is fixed: exception header first, then the result; Proxy
                    // reads in the same order with readException and then readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getEnergyValue:
                {
                    data.enforceInterface(descriptor);
                    int _result = this.getEnergyValue();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getId:
                {
                    data.enforceInterface(descriptor);
                    String _result = this.getId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                {
                    // Codes not listed here go to Binder's own handling, which returns false for
                    // codes it does not know, so the caller's transact reports the call as
                    // unhandled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ISweepingRobotInfo {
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

            @Override
            public int getSwitchOpen() throws RemoteException {
                // Both parcels come from the shared pool and are returned in the finally block on
                // every path, including the fallback return and a thrown RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a two-way call that blocks until the remote side replies.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getSwitchOpen, _data, _reply,
                        0);
                    // A false status means the remote did not handle the code; only then, and only
                    // if a fallback was set, is the answer taken from it instead of from the empty
                    // reply.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSwitchOpen();
                    }
                    // Rethrows an exception that the serving side wrote into the reply before any
                    // result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getEnergyValue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getEnergyValue, _data,
                        _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getEnergyValue();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getId, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getId();
                    }
                    _reply.readException();
                    // readString may give null, which matches a server whose getId returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by all proxies of this interface in the process and written only through
             * Stub.setDefaultImpl.
             */
            public static ISweepingRobotInfo sDefaultImpl;
        }

        /** Sets the fallback used when a transaction is not handled by the remote side. */
        public static boolean setDefaultImpl(ISweepingRobotInfo impl) {
            // The fallback can be set only once: any call after it is set throws, whatever the
            // argument. A null argument before that leaves it unset and returns false.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /** Returns the fallback implementation, if one was set. */
        public static ISweepingRobotInfo getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    int getSwitchOpen() throws RemoteException;

    int getEnergyValue() throws RemoteException;

    String getId() throws RemoteException;

    /** Default implementation for ISweepingRobotInfo. */
    class Default implements ISweepingRobotInfo {
        /**
         * Default answers every call with 0 or null, so it needs no remote side and can serve as
         * the fallback passed to setDefaultImpl.
         */
        @Override
        public int getSwitchOpen() throws RemoteException {
            return 0;
        }

        @Override
        public int getEnergyValue() throws RemoteException {
            return 0;
        }

        @Override
        public String getId() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // No binder backs this object, so asBinder has nothing to return.
            return null;
        }
    }
}
