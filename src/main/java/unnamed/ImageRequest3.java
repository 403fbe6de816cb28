/*
 * Declares operations to begin, clear and recycle a request and to query its state.
 */
package unnamed;

public interface ImageRequest3 {
    void begin();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isResourceSet();

    boolean isCancelled();

    boolean isFailed();

    boolean isEquivalentTo(ImageRequest3 other);

    void recycle();
}
