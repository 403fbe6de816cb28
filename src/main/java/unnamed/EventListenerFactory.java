/*
 * Implements EventListenerFactory2 by wrapping each OkHttp EventListener it receives in a new
 * NetworkEventListener.
 */
package unnamed;

import okhttp3.EventListener;

public class EventListenerFactory implements EventListenerFactory2 {

    /**
     * 为进入到的argListener NetworkEventListener 包装一下
     */
    @Override public EventListener wrapListener(EventListener arg) {
        return new NetworkEventListener(arg);
    }
}
