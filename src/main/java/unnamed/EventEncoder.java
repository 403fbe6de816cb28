/*
 * Declares two conversions for the datatransport runtime: one EventInternal into another, and a
 * BackendRequest into a BackendResponse.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface EventEncoder {

    com.google.android.datatransport.runtime.EventInternal transform(com.google.android.datatransport.runtime.EventInternal e);

    BackendResponse encode(com.google.android.datatransport.runtime.backends.BackendRequest in);
}
