package unnamed;

import android.text.TextUtils;

/**
 * Whether the HTTP DNS module may go to the network now: the network type that NetworkUtil last
 * synced is empty when there is no usable connection.
 */
public final class NetworkStateChecker {

    private NetworkStateChecker() {
    }

    public static boolean isNetworkReady() {
        return !TextUtils.isEmpty(NetworkUtil.getNetworkType());
    }
}
