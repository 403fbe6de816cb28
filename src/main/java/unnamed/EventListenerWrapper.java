/*
 * Returns the OkHttp EventListener to use in place of the one given.
 */
package unnamed;

import okhttp3.EventListener;

public interface EventListenerWrapper {
    EventListener wrapListener(EventListener eventListener);
}
