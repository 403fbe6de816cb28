/*
 * Receives byte counts as a transfer advances: the bytes so far and the total.
 */
package unnamed;

public interface ProgressCallback2 {
    public void onProgressUpdate(long currentBytes, long totalBytes);
}
