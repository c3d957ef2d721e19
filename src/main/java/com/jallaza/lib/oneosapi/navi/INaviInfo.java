/*
 * Carries a navigation message's ID, sender, title, latitude and longitude across a binder using
 * the Android IPC split: a Stub on the serving side, a Proxy on the calling side, and Default as a
 * do-nothing implementation. A caller turns an IBinder into an INaviInfo with Stub.asInterface. It
 * gets the local object itself when that object lives in the same process, and a Proxy otherwise.
 * Each Proxy getter writes the interface token, sends one transaction code, and reads back an
 * exception header followed by the value; Stub.onTransact writes the reply in that same layout.
 * One static fallback, set once through setDefaultImpl, is shared by every Proxy.
 */
package com.jallaza.lib.oneosapi.navi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A navigation message (sender, title, position) handed over the binder.
 */
public interface INaviInfo extends IInterface {
    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements INaviInfo {
        /**
         * Every Proxy call writes this as the interface token and enforceInterface in onTransact
         * checks it, so both processes must use the identical string or each call is rejected.
         */
        private static final String DESCRIPTOR = "com.jallaza.lib.oneosapi.navi.INaviInfo";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, and Proxy and Stub
         * must agree on them; getTitle, for example, is FIRST_CALL_TRANSACTION + 2, so inserting a
         * method earlier would shift it and every later code.
         */
        static final int TRANSACTION_getMessageID = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_getSender = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_getTitle = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_getLatitude = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_getLongitude = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it and same-process callers skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when the binder lives in this
         * process, and otherwise a new Proxy that marshals each call.
         */
        public static INaviInfo asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof INaviInfo))) {
                return ((INaviInfo) iin);
            }
            // Each call that reaches this point creates a fresh Proxy, but all of them share the
            // static fallback.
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
                // Answers the descriptor query without checking a token, which is how a peer
                // learns which interface this binder implements.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getMessageID:
                {
                    // Throws if the incoming token is not DESCRIPTOR, before the implementation is
                    // ever called.
                    data.enforceInterface(descriptor);
                    String _result = this.getMessageID();
                    // The no-exception header must come before the value because the Proxy calls
                    // readException before reading the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSender:
                {
                    data.enforceInterface(descriptor);
                    String _result = this.getSender();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTitle:
                {
                    data.enforceInterface(descriptor);
                    String _result = this.getTitle();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getLatitude:
                {
                    data.enforceInterface(descriptor);
                    double _result = this.getLatitude();
                    reply.writeNoException();
                    reply.writeDouble(_result);
                    return true;
                }
                case TRANSACTION_getLongitude:
                {
                    data.enforceInterface(descriptor);
                    double _result = this.getLongitude();
                    reply.writeNoException();
                    reply.writeDouble(_result);
                    return true;
                }
                default:
                {
                    // Binder handles its own built-in codes here and returns false for the rest;
                    // the calling side sees that false as the status of its transact.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements INaviInfo {
            private IBinder mRemote;

            /**
             * Static, so one fallback serves every Proxy of this interface in the process; it
             * stays null until setDefaultImpl stores one.
             */
            public static INaviInfo sDefaultImpl;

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
            public String getMessageID() throws RemoteException {
                // Both parcels come from a pool and must be handed back by recycle in the finally
                // block, also when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call, so the calling thread waits for the
                    // reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getMessageID, _data, _reply, 0);
                    // A false status means the remote side did not handle the code; only then, and
                    // only when a fallback is set, the local fallback answers instead of the
                    // reply. With no fallback the code goes on to read the reply.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getMessageID();
                    }
                    // Rethrows an exception the remote side recorded in place of the no-exception
                    // header, so a remote failure surfaces here rather than as a misread value.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Runs even after the early return to the fallback, so that path returns its
                    // parcels as well.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSender() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getSender, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSender();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTitle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getTitle, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getTitle();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public double getLatitude() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                double _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLatitude, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getLatitude();
                    }
                    _reply.readException();
                    // Must be read with readDouble to match writeDouble in onTransact; reading any
                    // other type would misalign the reply.
                    _result = _reply.readDouble();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public double getLongitude() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                double _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLongitude, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getLongitude();
                    }
                    _reply.readException();
                    _result = _reply.readDouble();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /** Sets the fallback used when a transaction is not handled by the remote side. */
        public static boolean setDefaultImpl(INaviInfo impl) {
            // A second call throws whatever the argument is, even null, so the fallback can be set
            // once per process and never replaced.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            // A null argument leaves the fallback unset and returns false, so a later call with a
            // real implementation still succeeds.
            return false;
        }

        /**
         * Returns null until setDefaultImpl has stored an implementation.
         */
        public static INaviInfo getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Through a Proxy each getter blocks on a binder round trip and may throw RemoteException, for
     * example when the serving process has died.
     */
    String getMessageID() throws RemoteException;

    String getSender() throws RemoteException;

    String getTitle() throws RemoteException;

    double getLatitude() throws RemoteException;

    double getLongitude() throws RemoteException;

    /** Default implementation for INaviInfo. */
    class Default implements INaviInfo {
        @Override
        public String getMessageID() throws RemoteException {
            // Default answers every getter with null or 0.0 without any IPC, so its position 0.0,
            // 0.0 cannot be told apart from a real position at those coordinates.
            return null;
        }

        @Override
        public String getSender() throws RemoteException {
            return null;
        }

        @Override
        public String getTitle() throws RemoteException {
            return null;
        }

        @Override
        public double getLatitude() throws RemoteException {
            return 0.0;
        }

        @Override
        public double getLongitude() throws RemoteException {
            return 0.0;
        }

        @Override
        public IBinder asBinder() {
            // Null because this object is never sent over a binder.
            return null;
        }
    }
}
