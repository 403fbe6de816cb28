/*
 * Receives integer progress updates and then a separate completion call.
 */
package unnamed;

public interface ProgressCallback {
    void onProgress(int progress);
    void onComplete();
}
