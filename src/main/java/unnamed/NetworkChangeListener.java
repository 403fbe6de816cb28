package unnamed;

import android.net.NetworkInfo;

/**
 * Callback that receives the network type, subtype and info when the network changes.
 */
public interface NetworkChangeListener {

    void onNetworkChanged(int networkType, int networkSubtype, NetworkInfo networkInfo);
}
