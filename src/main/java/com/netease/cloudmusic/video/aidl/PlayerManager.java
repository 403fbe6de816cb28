package com.netease.cloudmusic.video.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Hands out, reuses and takes back the players of the video play service.
 */
public interface PlayerManager extends IInterface {

    Player obtainPlayer(String action) throws RemoteException;

    Player obtainReusePlayer(int id) throws RemoteException;

    void releasePlayer(Player player) throws RemoteException;

    /**
     * Local binder of the service. Its clients run in the same process, so asInterface hands back
     * the object behind the binder.
     */
    abstract class PlayerManagerStub extends Binder implements PlayerManager {
        private static final String DESCRIPTOR = "com.netease.cloudmusic.video.aidl.PlayerManager";

        public PlayerManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PlayerManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PlayerManager ? (PlayerManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
