/*
 * Binder interface with two requests, one named for cached data, each taking a key, bundles and a
 * callback, and each able to throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface DataService extends IInterface {
    void requestCachedData(String key, List<Bundle> list, Bundle bundle, ResultCallback7 callback) throws RemoteException;

    void requestData(String key, List<Bundle> list, Bundle bundle, ResultCallback7 callback) throws RemoteException;
}
