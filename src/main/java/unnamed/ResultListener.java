/*
 * Single-method callback that receives a NetworkDetectionStatus result.
 */
package unnamed;

public interface ResultListener {

    void onResult(NetworkDetectionStatus status);
}
