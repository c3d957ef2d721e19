/*
 * Defines the smart-home service contract: five getters that each return one device-state binder,
 * one getter for the control entry, and registration of a change listener. A client calls
 * asInterface on the service binder. It gets the Stub subclass directly in the service's own
 * process, or a Proxy that turns each call into a transaction. On the service side Stub.onTransact
 * checks the token, calls the subclass, then writes a status and the result. Results that are
 * interfaces travel as binders and are rebuilt on the client with each type's asInterface.
 * Booleans travel as ints. When the remote side reports a code unhandled, a process-wide fallback
 * set once through setDefaultImpl takes the call.
 */
package com.jallaza.lib.oneosapi.smart;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The smart-home service: device states, control entry and change listeners.
 */
public interface ISmartHomeService extends IInterface {
    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements ISmartHomeService {
        /**
         * Must match on both sides: every request Parcel starts with this token and
         * enforceInterface rejects a mismatch.
         */
        private static final String DESCRIPTOR = "com.jallaza.lib.oneosapi.smart.ISmartHomeService";

        /**
         * Codes are FIRST_CALL_TRANSACTION (1) plus the method's position, so getAirConditionInfo
         * is 1, getLightInfo is 4 and unregisterSmartHomeListener is 8; the Proxy and onTransact
         * share these constants.
         */
        static final int TRANSACTION_getAirConditionInfo = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_getAirPurificationInfo = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_getElectricSocketInfo = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_getLightInfo = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_getSweepingRobotInfo = IBinder.FIRST_CALL_TRANSACTION + 4;

        static final int TRANSACTION_getSmartApi = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * Register and unregister take the listener's binder as their only argument and reply with
         * a boolean as an int.
         */
        static final int TRANSACTION_registerSmartHomeListener = IBinder.FIRST_CALL_TRANSACTION + 6;

        static final int TRANSACTION_unregisterSmartHomeListener = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // Makes a same-process asInterface return this object, so local callers skip Parcels
            // entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISmartHomeService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISmartHomeService))) {
                return ((ISmartHomeService) iin);
            }
            // The Proxy trusts that the remote binder speaks this interface; a mismatch only shows
            // when enforceInterface on the far side throws.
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
                    // Descriptor query from the framework; no interface token is sent with it, so
                    // none is enforced.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getAirConditionInfo:
                {
                    // Rejects a Parcel whose token is not this descriptor before the
                    // implementation runs.
                    data.enforceInterface(descriptor);
                    IAirConditionerInfo _result = this.getAirConditionInfo();
                    // The status has to precede the result: the Proxy reads them back in this
                    // order, readException before readStrongBinder.
                    reply.writeNoException();
                    // A null result is sent as a null binder, which asInterface on the client
                    // turns back into null for the ILightInfo and ISmartApi types defined in this
                    // package.
                    reply.writeStrongBinder(((((_result)!=null))?((_result).asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getAirPurificationInfo:
                {
                    data.enforceInterface(descriptor);
                    IAirPurificationInfo _result = this.getAirPurificationInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder(((((_result)!=null))?((_result).asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getElectricSocketInfo:
                {
                    data.enforceInterface(descriptor);
                    IElectricSocketInfo _result = this.getElectricSocketInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder(((((_result)!=null))?((_result).asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getLightInfo:
                {
                    data.enforceInterface(descriptor);
                    ILightInfo _result = this.getLightInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder(((((_result)!=null))?((_result).asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getSweepingRobotInfo:
                {
                    data.enforceInterface(descriptor);
                    ISweepingRobotInfo _result = this.getSweepingRobotInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder(((((_result)!=null))?((_result).asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_getSmartApi:
                {
                    data.enforceInterface(descriptor);
                    ISmartApi _result = this.getSmartApi();
                    reply.writeNoException();
                    reply.writeStrongBinder(((((_result)!=null))?((_result).asBinder()):(null)));
                    return true;
                }
                case TRANSACTION_registerSmartHomeListener:
                {
                    data.enforceInterface(descriptor);
                    // The listener's binder is wrapped as an ISmartCallback; when it comes from
                    // another process this is a Proxy, so the service's later notification calls
                    // become transactions back into the client.
                    ISmartCallback _arg0 = ISmartCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.registerSmartHomeListener(_arg0);
                    reply.writeNoException();
                    // Encoded as 1 for true and 0 for false; the Proxy treats any nonzero int as
                    // true.
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_unregisterSmartHomeListener:
                {
                    data.enforceInterface(descriptor);
                    ISmartCallback _arg0 = ISmartCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.unregisterSmartHomeListener(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                default:
                {
                    // Unknown codes fall to Binder.onTransact; a false result there makes the
                    // client Proxy consider the fallback.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ISmartHomeService {
            private IBinder mRemote;

            /**
             * Static, so one fallback serves every proxy of this interface in the process; only
             * setDefaultImpl writes it.
             */
            public static ISmartHomeService sDefaultImpl;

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
            public IAirConditionerInfo getAirConditionInfo() throws RemoteException {
                // The Parcels come from a shared pool and are returned in the finally block on
                // every path, including the early fallback return and an exception from
                // readException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IAirConditionerInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 means a blocking two-way call that waits for the service's
                    // onTransact to finish.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAirConditionInfo, _data, _reply, 0);
                    // A false status means the service did not handle this code; the fallback then
                    // answers instead, and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAirConditionInfo();
                    }
                    // Rethrows locally any exception the service side recorded in the reply; a
                    // zero status from writeNoException passes through.
                    _reply.readException();
                    // Rebuilds the returned binder as the client-side type; over another process
                    // this is typically a proxy to the object the service returned.
                    _result = IAirConditionerInfo.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // The result is copied to a local before the Parcels are recycled, since nothing
                // may be read from them afterwards.
                return _result;
            }

            @Override
            public IAirPurificationInfo getAirPurificationInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IAirPurificationInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAirPurificationInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAirPurificationInfo();
                    }
                    _reply.readException();
                    _result = IAirPurificationInfo.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IElectricSocketInfo getElectricSocketInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IElectricSocketInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getElectricSocketInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getElectricSocketInfo();
                    }
                    _reply.readException();
                    _result = IElectricSocketInfo.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ILightInfo getLightInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ILightInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code FIRST_CALL_TRANSACTION + 3 (4); the reply carries a status followed by
                    // the light-state binder.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLightInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getLightInfo();
                    }
                    _reply.readException();
                    _result = ILightInfo.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ISweepingRobotInfo getSweepingRobotInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ISweepingRobotInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getSweepingRobotInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSweepingRobotInfo();
                    }
                    _reply.readException();
                    _result = ISweepingRobotInfo.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ISmartApi getSmartApi() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ISmartApi _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getSmartApi, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSmartApi();
                    }
                    _reply.readException();
                    _result = ISmartApi.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean registerSmartHomeListener(ISmartCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callback's binder is sent; the same binder has to be passed to
                    // unregister so the service sees the same listener.
                    _data.writeStrongBinder(((((callback)!=null))?((callback).asBinder()):(null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerSmartHomeListener, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().registerSmartHomeListener(callback);
                    }
                    _reply.readException();
                    // Decodes the int written by the service's onTransact: 0 is false and any
                    // other value is true.
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unregisterSmartHomeListener(ISmartCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((callback)!=null))?((callback).asBinder()):(null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterSmartHomeListener, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().unregisterSmartHomeListener(callback);
                    }
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /** Sets the fallback used when a transaction is not handled by the remote side. */
        public static boolean setDefaultImpl(ISmartHomeService impl) {
            // Throws on any second call, even with null, so the fallback cannot be replaced once
            // set.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null argument stores nothing and returns false, leaving the slot open.
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISmartHomeService getDefaultImpl() {
            // Returns null until a non-null fallback has been installed.
            return Stub.Proxy.sDefaultImpl;
        }
    }

    IAirConditionerInfo getAirConditionInfo() throws RemoteException;

    IAirPurificationInfo getAirPurificationInfo() throws RemoteException;

    IElectricSocketInfo getElectricSocketInfo() throws RemoteException;

    ILightInfo getLightInfo() throws RemoteException;

    ISweepingRobotInfo getSweepingRobotInfo() throws RemoteException;

    ISmartApi getSmartApi() throws RemoteException;

    /**
     * The boolean is the service implementation's own answer, carried back through the reply as an
     * int.
     */
    boolean registerSmartHomeListener(ISmartCallback callback) throws RemoteException;

    boolean unregisterSmartHomeListener(ISmartCallback callback) throws RemoteException;

    /** Default implementation for ISmartHomeService. */
    class Default implements ISmartHomeService {
        /**
         * Default answers every getter with null and both listener calls with false, so a subclass
         * only has to override what it provides.
         */
        @Override
        public IAirConditionerInfo getAirConditionInfo() throws RemoteException {
            return null;
        }

        @Override
        public IAirPurificationInfo getAirPurificationInfo() throws RemoteException {
            return null;
        }

        @Override
        public IElectricSocketInfo getElectricSocketInfo() throws RemoteException {
            return null;
        }

        @Override
        public ILightInfo getLightInfo() throws RemoteException {
            return null;
        }

        @Override
        public ISweepingRobotInfo getSweepingRobotInfo() throws RemoteException {
            return null;
        }

        @Override
        public ISmartApi getSmartApi() throws RemoteException {
            return null;
        }

        @Override
        public boolean registerSmartHomeListener(ISmartCallback callback) throws RemoteException {
            return false;
        }

        @Override
        public boolean unregisterSmartHomeListener(ISmartCallback callback) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            // Null because Default is not backed by a binder, so it cannot be sent across
            // processes as a service object.
            return null;
        }
    }
}
