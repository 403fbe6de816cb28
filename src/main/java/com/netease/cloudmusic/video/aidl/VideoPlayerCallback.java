/*
 * Declares the player events a client receives, plus a Stub base class for client implementations.
 * The Stub registers itself under its descriptor when constructed, and asInterface looks that
 * registration up again. asInterface returns null for a null binder, and for a binder with no
 * local interface under this descriptor.
 */
package com.netease.cloudmusic.video.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Player events sent from the video play service back to its client.
 */
public interface VideoPlayerCallback extends IInterface {

    void onStarted() throws RemoteException;

    void onPaused() throws RemoteException;

    void onSeekComplete() throws RemoteException;

    void onComplete() throws RemoteException;

    void onFirstFrame() throws RemoteException;

    void onPrepared(int preMaxDuration, int preMinDuration) throws RemoteException;

    void onError(int frameworkErr, int implErr) throws RemoteException;

    void onBufferUpdate(int percentage) throws RemoteException;

    void onBufferStart() throws RemoteException;

    void onBufferEnd(int videoBufferingStartPosition) throws RemoteException;

    void onVideoInfo(int what, String msg) throws RemoteException;

    void onBlocked(int videoBufferingStartPosition, int duration) throws RemoteException;

    void onVideoSizeChanged(int width, int height) throws RemoteException;

    void onDetachView() throws RemoteException;

    /**
     * Local binder of the callback. The service runs in the same process, so asInterface hands
     * back the object behind the binder.
     */
    abstract class Stub extends Binder implements VideoPlayerCallback {
        /**
         * The constructor registers under this string and asInterface looks it up; if either side
         * changes it, asInterface finds nothing.
         */
        private static final String DESCRIPTOR = "com.netease.cloudmusic.video.aidl.VideoPlayerCallback";

        public Stub() {
            // Without this registration, queryLocalInterface on this binder returns null, and
            // asInterface could never recover the callback.
            attachInterface(this, DESCRIPTOR);
        }

        public static VideoPlayerCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface registered under the same descriptor but of another type is
            // treated as absent rather than cast.
            return local instanceof VideoPlayerCallback ? (VideoPlayerCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
