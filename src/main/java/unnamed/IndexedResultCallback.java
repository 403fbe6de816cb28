package unnamed;

/**
 * Receives a result together with an index.
 *
 * @param <T> the type of result
 */
public interface IndexedResultCallback<T> {
    /**
     * This interface sets no range for index.
     */
    void onResult(T result, int index);
}
