/*
 * Interface whose getTransport returns ClientMetrics and whose send takes a long, a
 * LogEventDropped.Reason and a String.
 */
package unnamed;

public interface EventTransport {

    com.google.android.datatransport.runtime.firebase.transport.ClientMetrics getTransport();

    void send(long timeNow, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason transportContext, String message);
}
