/*
 * Splits the client callback into a Stub the client extends and a Proxy the server calls.
 * Proxy.onReceive writes the token, the type and the pack, sends them synchronously and rethrows
 * any remote exception. Stub.onTransact checks the token, reads the type and the pack in that
 * order and calls the client's onReceive.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder of an IPC client: the server hands each pack to it, with the name of the service it is for.
 */
public interface IpcBinderStub extends IInterface {

    void onReceive(String type, IPCPack pack) throws RemoteException;

    abstract class Stub extends Binder implements IpcBinderStub {
        private static final String DESCRIPTOR = "com.netease.android.extension.servicekeeper.service.ipc.tx.IpcBinderStub";
        /**
         * The only code of this interface; Proxy and Stub must agree on it.
         */
        static final int TRANSACTION_onReceive = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder in this process gives the client object itself, and
         * any other binder gives a Proxy.
         */
        public static IpcBinderStub asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IpcBinderStub) {
                return (IpcBinderStub) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Other codes go to Binder, which answers the framework codes and returns false
            // otherwise.
            if (code == TRANSACTION_onReceive) {
                data.enforceInterface(DESCRIPTOR);
                String type = data.readString();
                IPCPack pack = data.readParcelable(IPCPack.class.getClassLoader());
                onReceive(type, pack);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IpcBinderStub {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onReceive(String type, IPCPack pack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(type);
                    data.writeParcelable(pack, 0);
                    // Flags 0 make the call synchronous: the server thread waits until the
                    // client's onReceive returns.
                    remote.transact(TRANSACTION_onReceive, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from the pool, so both are recycled even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
