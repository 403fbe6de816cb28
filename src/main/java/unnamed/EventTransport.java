package unnamed;

/**
 * Exposes its transport and sends a message with a timestamp and context.
 */
public interface EventTransport {

    com.google.android.datatransport.runtime.firebase.transport.a_2 getTransport();

    void send(long timeNow, com.google.android.datatransport.runtime.firebase.transport.c.b transportContext, String message);
}
