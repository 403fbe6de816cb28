/*
 * Callback that hands a Request2 to its implementer through onResult.
 */
package unnamed;

public interface TaskCallback2 {
    void onResult(Request2 request);
}
