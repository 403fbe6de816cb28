/*
 * Callback told when a transport request is sent, and when it is retried, along with a success
 * flag.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

public interface TransportCallback {
    void onSent(TransportContext sendRequest, int requestCode);
    void onRetry(TransportContext sendRequest, int requestCode, boolean success);
}
