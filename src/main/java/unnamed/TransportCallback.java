package unnamed;

import com.google.android.datatransport.runtime.k;

public interface TransportCallback {
    void onSent(k sendRequest, int requestCode);
    /**
     * Unlike onSent, onRetry also carries a success flag.
     */
    void onRetry(k sendRequest, int requestCode, boolean success);
}
