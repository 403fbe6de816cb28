package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Single-method hook taking a transport, a payload and a TransportScheduleCallback.
 */
public interface TransportListener {

    void send(TransportContext transport, EventInternal payload,
                                     TransportScheduleCallback callback);
}
