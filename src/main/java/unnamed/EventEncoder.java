package unnamed;

import com.google.android.datatransport.runtime.backends.e;

/**
 * Transforms an event, then encodes a backend request into a backend response.
 */
public interface EventEncoder {

    com.google.android.datatransport.runtime.f transform(com.google.android.datatransport.runtime.f e);

    e encode(com.google.android.datatransport.runtime.backends.d in);
}
