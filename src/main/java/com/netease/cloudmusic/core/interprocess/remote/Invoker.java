/*
 * Sends one call over Binder. The Proxy writes the interface token, a presence flag and the Truck,
 * transacts, and reads the filled Truck back into the caller's own object. Stub.onTransact does
 * the reverse: it calls the local invoke and writes the Truck back in the same layout. Both sides
 * rely on the same descriptor, transaction code and flag-then-Truck order.
 */
package com.netease.cloudmusic.core.interprocess.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.netease.cloudmusic.core.interprocess.bean.Truck;

/**
 * Binder interface that carries a Truck to another process and brings it back filled with the
 * call's result or error (written in the style of an AIDL interface with an inout Truck).
 */
public interface Invoker extends IInterface {

    void invoke(Truck<?> truck) throws RemoteException;

    abstract class Stub extends Binder implements Invoker {
        private static final String DESCRIPTOR = "com.netease.cloudmusic.core.interprocess.remote.Invoker";
        /**
         * The first code open to app calls; the proxy sends this value and the stub matches it,
         * and any other code goes to Binder's default handling.
         */
        static final int TRANSACTION_invoke = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local Stub itself when binder lives in this process, else a proxy over it.
         */
        public static Invoker asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof Invoker) {
                return (Invoker) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_invoke) {
                data.enforceInterface(DESCRIPTOR);
                // A 0 flag means the caller passed null, so invoke gets null and the reply carries
                // flag 0 back.
                Truck<Object> truck = data.readInt() != 0 ? Truck.CREATOR.createFromParcel(data) : null;
                invoke(truck);
                // This header must come before the flag, because the proxy's readException reads
                // it first.
                reply.writeNoException();
                if (truck != null) {
                    reply.writeInt(1);
                    truck.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements Invoker {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void invoke(Truck<?> truck) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (truck != null) {
                        data.writeInt(1);
                        truck.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_invoke, data, reply, 0);
                    reply.readException();
                    // Refills the caller's Truck in place, so the result reaches the caller
                    // through the argument it passed. This is skipped when the caller passed null.
                    if (reply.readInt() != 0 && truck != null) {
                        truck.readFromParcel(reply);
                    }
                } finally {
                    // Both parcels came from Parcel.obtain and go back to the pool here, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
