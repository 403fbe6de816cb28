package unnamed;

import okhttp3.EventListener;

/**
 * Wraps the network monitor's event listener for each call, so that another listener sees the
 * same events.
 */
public interface EventListenerFactory2 {
    EventListener wrapListener(EventListener listener);
}
