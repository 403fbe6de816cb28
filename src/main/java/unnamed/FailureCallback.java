/*
 * Callback reporting a failed Request2 with its error text and exception.
 */
package unnamed;

public interface FailureCallback {

    void onError(Request2 request, String error, Exception throwable);

}
