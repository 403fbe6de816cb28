package unnamed;

import com.google.android.datatransport.runtime.k;

/**
 * Single-method hook taking a transport, a payload and an ErrorCallback2.
 */
public interface TransportListener {

    void send(k transport, com.google.android.datatransport.runtime.f payload,
                                     ErrorCallback2 callback);
}
