package unnamed;

/**
 * Callback that receives progress updates as a float.
 */
public interface FloatCallback {
    void onProgress(float progress);
}
