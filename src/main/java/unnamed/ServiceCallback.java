/*
 * Binder callback interface through which a remote service pushes session, playback, queue,
 * metadata, repeat-mode, error and disconnect events to a client. Data travels as Bundles or plain
 * ints, and every call can throw RemoteException when the other process cannot be reached.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ServiceCallback extends IInterface {

    void onSessionEvent(Bundle bundle) throws RemoteException;

    void onCustomAction(Bundle bundle, Bundle extras) throws RemoteException;

    void onDisconnected() throws RemoteException;

    void onPlaybackInfo(Bundle bundle) throws RemoteException;

    void onSearchResult(Bundle bundle, Bundle extras) throws RemoteException;

    void onSessionChanged(Bundle bundle) throws RemoteException;

    void onQueueChanged(List<Bundle> queue) throws RemoteException;

    void onExtrasChanged(Bundle bundle, Bundle extras) throws RemoteException;

    void onStateChanged(int state, Bundle bundle) throws RemoteException;

    void onStopped() throws RemoteException;

    void onRepeatMode(int repeatMode) throws RemoteException;

    void onMetadataChanged(Bundle bundle) throws RemoteException;

    void onErrorCode(int errorCode) throws RemoteException;
}
