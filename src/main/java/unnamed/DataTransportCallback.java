package unnamed;

/**
 * Receives datatransport events. Only deliverResult is also given an ErrorCallback2.
 */
public interface DataTransportCallback<T> {

    void deliverResult(com.google.android.datatransport.b<T> event, ErrorCallback2 errorCallback);

    void deliverStatus(com.google.android.datatransport.b<T> event);

}
