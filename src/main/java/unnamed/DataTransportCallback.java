/*
 * Contract for delivering a transport Event with an error callback, or for reporting its status
 * alone.
 */
package unnamed;

public interface DataTransportCallback<T> {

    void deliverResult(com.google.android.datatransport.Event<T> event, com.google.android.datatransport.TransportScheduleCallback errorCallback);

    void deliverStatus(com.google.android.datatransport.Event<T> event);

}
