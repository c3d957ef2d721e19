/*
 * Carries the smart-home change notifications from the service to a listener across processes,
 * five calls each passing one device-state binder. The service holds an ISmartCallback obtained
 * through asInterface and calls its methods. In another process that is a Proxy, which packs the
 * state object's binder into a Parcel and transacts with a fixed code. The listener's
 * Stub.onTransact checks the token, unwraps the binder into the matching info type and calls the
 * subclass's handler. If the remote side reports a code as unhandled, a single process-wide
 * fallback set through setDefaultImpl receives the call.
 */
package com.jallaza.lib.oneosapi.smart;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the smart-home service calls when a device state changes.
 */
public interface ISmartCallback extends IInterface {
    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements ISmartCallback {
        /**
         * Written first into every outgoing Parcel and checked by enforceInterface, so a call
         * meant for another interface is rejected before any argument is read.
         */
        private static final String DESCRIPTOR = "com.jallaza.lib.oneosapi.smart.ISmartCallback";

        /**
         * Codes start at FIRST_CALL_TRANSACTION (1) and count up by one per method, so
         * onAirConditionerInfoChanged is 1 and onAirPurificationInfoChanged is 5; Proxy and
         * onTransact read the same constants, and reordering or inserting one shifts every later
         * code on both ends.
         */
        static final int TRANSACTION_onAirConditionerInfoChanged = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_onSweepingRobotInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_onElectricSocketInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_onLightInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_onAirPurificationInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Makes asInterface in the listener's own process return this object, so a
            // same-process caller invokes the handlers directly with no Parcel.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISmartCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISmartCallback))) {
                // Same-process case; the cast is safe because the instanceof test above has just
                // passed.
                return ((ISmartCallback) iin);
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
                    // Descriptor query from the binder framework; it is answered without
                    // enforceInterface because no token is sent with it.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onAirConditionerInfoChanged:
                {
                    // Throws if the caller's first Parcel entry is not this descriptor, so a
                    // Parcel built for another interface never reaches the handler.
                    data.enforceInterface(descriptor);
                    // A null binder in the Parcel reaches the handler as whatever the info type's
                    // asInterface makes of null; for ILightInfo in this package that is null.
                    IAirConditionerInfo _arg0 = IAirConditionerInfo.Stub.asInterface(data.readStrongBinder());
                    this.onAirConditionerInfoChanged(_arg0);
                    // The Proxy calls readException on this reply, so a zero status must be
                    // written before the call returns, even though no value follows.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSweepingRobotInfoChanged:
                {
                    data.enforceInterface(descriptor);
                    ISweepingRobotInfo _arg0 = ISweepingRobotInfo.Stub.asInterface(data.readStrongBinder());
                    this.onSweepingRobotInfoChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onElectricSocketInfoChanged:
                {
                    data.enforceInterface(descriptor);
                    IElectricSocketInfo _arg0 = IElectricSocketInfo.Stub.asInterface(data.readStrongBinder());
                    this.onElectricSocketInfoChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLightInfoChanged:
                {
                    data.enforceInterface(descriptor);
                    ILightInfo _arg0 = ILightInfo.Stub.asInterface(data.readStrongBinder());
                    this.onLightInfoChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAirPurificationInfoChanged:
                {
                    data.enforceInterface(descriptor);
                    IAirPurificationInfo _arg0 = IAirPurificationInfo.Stub.asInterface(data.readStrongBinder());
                    this.onAirPurificationInfoChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    // Unknown codes go to Binder.onTransact; when that returns false, transact on
                    // the calling Proxy returns false and the default fallback may be used.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ISmartCallback {
            private IBinder mRemote;

            /**
             * Static, so one fallback is shared by every proxy of this interface in the process;
             * it is set only through setDefaultImpl and read through getDefaultImpl.
             */
            public static ISmartCallback sDefaultImpl;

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
            public void onAirConditionerInfoChanged(IAirConditionerInfo airConditionInfo) throws RemoteException {
                // Both Parcels come from the shared pool and go back to it in the finally block,
                // including on the early return to the fallback and when readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the binder is sent, not the state values; a null argument is written as
                    // a null binder.
                    _data.writeStrongBinder(((((airConditionInfo)!=null))?((airConditionInfo).asBinder()):(null)));
                    // Flags 0 makes this a two-way call: the thread waits until the listener's
                    // onTransact has returned and filled the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAirConditionerInfoChanged, _data, _reply, 0);
                    // transact returning false means the remote side did not handle this code; the
                    // call is then passed to the fallback if one is set, otherwise it falls
                    // through to reading the reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAirConditionerInfoChanged(airConditionInfo);
                        return;
                    }
                    // Rethrows in this process an exception the listener's side wrote into the
                    // reply; a zero status written by writeNoException reads back without
                    // throwing.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSweepingRobotInfoChanged(ISweepingRobotInfo sweepRobotInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((sweepRobotInfo)!=null))?((sweepRobotInfo).asBinder()):(null)));
                    // Same sequence as onAirConditionerInfoChanged above, with code
                    // FIRST_CALL_TRANSACTION + 1.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSweepingRobotInfoChanged, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSweepingRobotInfoChanged(sweepRobotInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onElectricSocketInfoChanged(IElectricSocketInfo electricSocketInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((electricSocketInfo)!=null))?((electricSocketInfo).asBinder()):(null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onElectricSocketInfoChanged, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onElectricSocketInfoChanged(electricSocketInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLightInfoChanged(ILightInfo lightInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((lightInfo)!=null))?((lightInfo).asBinder()):(null)));
                    // Code FIRST_CALL_TRANSACTION + 3; the listener side unwraps the binder with
                    // ILightInfo.Stub.asInterface.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onLightInfoChanged, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onLightInfoChanged(lightInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAirPurificationInfoChanged(IAirPurificationInfo airPurificationInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((airPurificationInfo)!=null))?((airPurificationInfo).asBinder()):(null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAirPurificationInfoChanged, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAirPurificationInfoChanged(airPurificationInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /** Sets the fallback used when a transaction is not handled by the remote side. */
        public static boolean setDefaultImpl(ISmartCallback impl) {
            // A second call throws even when the argument is null, so the fallback can be
            // installed once per process and never replaced.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            // Null is ignored and reported as false, leaving the slot empty for a later call.
            return false;
        }

        public static ISmartCallback getDefaultImpl() {
            // Returns null until setDefaultImpl has stored a non-null fallback.
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * The parameter arrives as the object the service passed, in the same process, or as whatever
     * IAirConditionerInfo.Stub.asInterface built from the transferred binder, in another.
     */
    void onAirConditionerInfoChanged(IAirConditionerInfo airConditionInfo) throws RemoteException;

    void onSweepingRobotInfoChanged(ISweepingRobotInfo sweepRobotInfo) throws RemoteException;

    void onElectricSocketInfoChanged(IElectricSocketInfo electricSocketInfo) throws RemoteException;

    void onLightInfoChanged(ILightInfo lightInfo) throws RemoteException;

    void onAirPurificationInfoChanged(IAirPurificationInfo airPurificationInfo) throws RemoteException;

    /** Default implementation for ISmartCallback. */
    class Default implements ISmartCallback {
        /**
         * Every handler in Default is a no-op, so a listener can extend it and override only the
         * notifications it cares about.
         */
        @Override
        public void onAirConditionerInfoChanged(IAirConditionerInfo airConditionInfo) throws RemoteException {
        }

        @Override
        public void onSweepingRobotInfoChanged(ISweepingRobotInfo sweepRobotInfo) throws RemoteException {
        }

        @Override
        public void onElectricSocketInfoChanged(IElectricSocketInfo electricSocketInfo) throws RemoteException {
        }

        @Override
        public void onLightInfoChanged(ILightInfo lightInfo) throws RemoteException {
        }

        @Override
        public void onAirPurificationInfoChanged(IAirPurificationInfo airPurificationInfo) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Returns null because Default has no binder; passing it as a callback through a Proxy
            // therefore sends a null binder.
            return null;
        }
    }
}
