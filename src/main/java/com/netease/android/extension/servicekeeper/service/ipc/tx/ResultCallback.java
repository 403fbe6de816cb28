/*
 * Carries one boolean from the server back to the client that made a lock call. Proxy.onResult
 * writes the token and the result as an int, sends it synchronously and rethrows any remote
 * exception. Stub.onTransact checks the token, decodes the int and calls the client's onResult.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that carries the result of a lock call back to the client.
 */
public interface ResultCallback extends IInterface {

    void onResult(boolean result) throws RemoteException;

    abstract class Stub extends Binder implements ResultCallback {
        private static final String DESCRIPTOR = "com.netease.android.extension.servicekeeper.service.ipc.tx.ResultCallback";
        /**
         * The only transaction code; both sides use FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A callback in this process comes back as itself, so onResult
         * runs directly; any other binder gives a Proxy.
         */
        public static ResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ResultCallback) {
                return (ResultCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult) {
                data.enforceInterface(DESCRIPTOR);
                // Any non-zero int reads as true; the proxy writes 1 for true and 0 for false.
                onResult(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ResultCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(boolean result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1 or 0 to match the stub's non-zero test.
                    data.writeInt(result ? 1 : 0);
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    // Rethrows an exception that the client's onResult reported through the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
