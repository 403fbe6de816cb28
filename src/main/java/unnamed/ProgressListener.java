/*
 * Callback that receives progress as a current and total count, a percentage, a previous value and
 * a count.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(final int current, final int total, final float percentage, final int previous, final int count);
}
