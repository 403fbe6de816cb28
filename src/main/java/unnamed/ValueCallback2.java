/*
 * Receives progress percentages and a completion signal for some operation.
 */
package unnamed;

public interface ValueCallback2 {
    void onProgress(double percentage);

    void onComplete();
}
