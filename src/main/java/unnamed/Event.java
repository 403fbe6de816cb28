package unnamed;

/**
 * Event definition.
 *
 * @param <T> Event payload type
 */
public class Event<T> {
    private final Class<T> type;
    private final T payload;

    /**
     * Constructor
     *
     * @param type the event type
     * @param payload the event payload
     */
    public Event(Class<T> type, T payload) {
        // Type and payload are set once here; the class has no setters.
        this.type = Preconditions3.checkNotNull(type);
        this.payload = Preconditions3.checkNotNull(payload);
    }

    /**
     * @return Return the event payload
     */
    public T getPayload() {
        return payload;
    }

    /**
     * @return Return the event type
     */
    public Class<T> getType() {
        return type;
    }

    @Override
    public String toString() {
        // For a String payload "hi" this gives "Event{type: class java.lang.String, payload: hi}".
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
