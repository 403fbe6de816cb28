package com.netease.play.nim.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of a client bound to the NIM service: every result and pushed event as a NimTransObj,
 * custom notifications and revoked messages. A reply to a single request goes to onReceive too.
 */
public interface INimCallback extends NimTransCallback {

    void onReceive(NimTransObj obj) throws RemoteException;

    void onNotification(NimNotification notification) throws RemoteException;

    void onRevokeMsgNotification(NimRevokeMsgNotification notification) throws RemoteException;

    @Override
    default void reply(NimTransObj obj) throws RemoteException {
        onReceive(obj);
    }

    /**
     * Local binder of the callback. The service runs in the process of its clients, so a binder
     * handed over is always this object, found again through queryLocalInterface.
     */
    abstract class Stub extends Binder implements INimCallback {
        private static final String DESCRIPTOR = "com.netease.play.nim.aidl.INimCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INimCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INimCallback ? (INimCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
