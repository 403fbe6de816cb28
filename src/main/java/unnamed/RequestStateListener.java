/*
 * Callback that receives the Request2 whose state changed.
 */
package unnamed;

public interface RequestStateListener {
    void onStateChanged(Request2 request);
}
