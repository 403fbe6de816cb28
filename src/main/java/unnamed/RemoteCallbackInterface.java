/*
 * Binder interface with two remote calls that deliver a RemoteResultCallback, one with a Bundle as
 * well.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallbackInterface extends IInterface {
    void onResult(RemoteResultCallback callback) throws RemoteException;
    void onResultWithBundle(Bundle bundle, RemoteResultCallback request) throws RemoteException;

}
