/*
 * Reports whether an active network exists and is available. It returns false for a null context,
 * a missing ConnectivityManager or no active network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil2 {
    public static boolean isNetworkConnected(Context context) {
        boolean networkCon = false;
        try {
            if (context != null) {
                ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = conManager == null ? null : conManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    networkCon = activeNetworkInfo.isAvailable();
                }
            }
        } catch (Throwable th) {
            // Any Throwable from the system calls is logged and swallowed, so the method returns
            // false instead of throwing.
            ModuleSuidKeys.keyFactory.error("[NetworkUtil]isNetworkConnected, error: ", th);
        }
        return networkCon;
    }
}
