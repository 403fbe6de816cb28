/*
 * Splits the server interface into a Binder stub that the server extends and a Proxy that clients
 * call. A proxy call writes the interface token and the arguments into a Parcel and sends it with
 * its transaction code. The stub's onTransact checks the token, reads the arguments in the same
 * order and calls the server's implementation. Attach and detach share one layout, as do tryLock
 * and release, so each pair is built by one helper and read by one case. The reply carries only
 * the exception status, so results can return only through the callback binders passed in.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the IPC server: clients attach and detach their binders, dispatch packs to
 * the other clients, and take or release named locks.
 */
public interface EditorPluginDelegate extends IInterface {

    void attach(SKCSerial skcSerial, ClientBinderWrapper client, ThreadLeakMonitor callback) throws RemoteException;

    void detach(SKCSerial skcSerial, ClientBinderWrapper client, ThreadLeakMonitor callback) throws RemoteException;

    void dispatch(String serviceId, String type, IPCPack pack) throws RemoteException;

    void tryLock(IPCPack pack, ResultCallback callback) throws RemoteException;

    void release(IPCPack pack, ResultCallback callback) throws RemoteException;

    abstract class Companion2 extends Binder implements EditorPluginDelegate {
        /**
         * Interface token that every proxy call writes first and that enforceInterface checks; it
         * also keys the local lookup in asInterface, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.netease.android.extension.servicekeeper.service.ipc.tx.EditorPluginDelegate";
        /**
         * Wire codes shared by Proxy and onTransact, FIRST_CALL_TRANSACTION plus 0 to 4; the
         * processes on both sides must use the same values, or a call reaches the wrong method.
         */
        static final int TRANSACTION_attach = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_detach = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_dispatch = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_tryLock = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 4;

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on its own binder returns
         * it and asInterface skips the proxy within one process.
         */
        public Companion2() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder living in this process gives the server object
         * itself, so calls run directly without parcels. Any other binder is wrapped in a Proxy.
         */
        public static EditorPluginDelegate asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof EditorPluginDelegate) {
                return (EditorPluginDelegate) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_attach:
                case TRANSACTION_detach: {
                    // Throws SecurityException when the caller's token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order clientCall writes: serial, client, then the callback
                    // binder, which may be null and then yields a null callback.
                    SKCSerial serial = data.readParcelable(SKCSerial.class.getClassLoader());
                    ClientBinderWrapper client = data.readParcelable(ClientBinderWrapper.class.getClassLoader());
                    ThreadLeakMonitor callback = ThreadLeakMonitor.Callback.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_attach) {
                        attach(serial, client, callback);
                    } else {
                        detach(serial, client, callback);
                    }
                    // Marks the reply as successful for the readException in Proxy.call.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dispatch: {
                    data.enforceInterface(DESCRIPTOR);
                    String serviceId = data.readString();
                    String type = data.readString();
                    // Same order that Proxy.dispatch writes: service id, type, pack.
                    IPCPack pack = data.readParcelable(IPCPack.class.getClassLoader());
                    dispatch(serviceId, type, pack);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tryLock:
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    IPCPack pack = data.readParcelable(IPCPack.class.getClassLoader());
                    ResultCallback callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_tryLock) {
                        tryLock(pack, callback);
                    } else {
                        release(pack, callback);
                    }
                    reply.writeNoException();
                    return true;
                }
                // Codes outside the five go to Binder, which answers the framework's own codes and
                // returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements EditorPluginDelegate {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends one synchronous transaction (flags 0, so the caller blocks until onTransact
             * returns) and rethrows any exception written into the reply. It recycles data as well
             * as reply, so callers must not touch data after passing it in.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Builds the parcel for attach and detach in the order the stub reads it; the caller
             * hands it to call, which recycles it.
             */
            private Parcel clientCall(SKCSerial skcSerial, ClientBinderWrapper client, ThreadLeakMonitor callback) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeParcelable(skcSerial, 0);
                data.writeParcelable(client, 0);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return data;
            }

            private Parcel lockCall(IPCPack pack, ResultCallback callback) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeParcelable(pack, 0);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return data;
            }

            @Override
            public void attach(SKCSerial skcSerial, ClientBinderWrapper client, ThreadLeakMonitor callback) throws RemoteException {
                call(TRANSACTION_attach, clientCall(skcSerial, client, callback));
            }

            @Override
            public void detach(SKCSerial skcSerial, ClientBinderWrapper client, ThreadLeakMonitor callback) throws RemoteException {
                call(TRANSACTION_detach, clientCall(skcSerial, client, callback));
            }

            @Override
            public void dispatch(String serviceId, String type, IPCPack pack) throws RemoteException {
                // Built inline because dispatch carries no callback; the write order must match
                // the dispatch case in onTransact.
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(serviceId);
                data.writeString(type);
                data.writeParcelable(pack, 0);
                call(TRANSACTION_dispatch, data);
            }

            @Override
            public void tryLock(IPCPack pack, ResultCallback callback) throws RemoteException {
                call(TRANSACTION_tryLock, lockCall(pack, callback));
            }

            @Override
            public void release(IPCPack pack, ResultCallback callback) throws RemoteException {
                call(TRANSACTION_release, lockCall(pack, callback));
            }
        }
    }
}
