/*
 * Lets the server tell a client that an attach or detach call has finished, without sending any
 * data. Proxy.onComplete sends only the interface token, synchronously, and rethrows any remote
 * exception. Callback.onTransact checks the token and calls the client's onComplete.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that the server completes once an attach or detach call is done.
 */
public interface ThreadLeakMonitor extends IInterface {

    void onComplete() throws RemoteException;

    abstract class Callback extends Binder implements ThreadLeakMonitor {
        private static final String DESCRIPTOR = "com.netease.android.extension.servicekeeper.service.ipc.tx.ThreadLeakMonitor";
        /**
         * The only code of this interface; Proxy and Callback share it.
         */
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION;

        public Callback() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a callback in this process comes back as itself, and any other
         * binder gives a Proxy.
         */
        public static ThreadLeakMonitor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ThreadLeakMonitor) {
                return (ThreadLeakMonitor) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onComplete) {
                // The token is the whole payload, so this check is all the reading there is.
                data.enforceInterface(DESCRIPTOR);
                onComplete();
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ThreadLeakMonitor {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0: the server thread blocks until the client's onComplete returns.
                    remote.transact(TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both pooled parcels are recycled even if transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
