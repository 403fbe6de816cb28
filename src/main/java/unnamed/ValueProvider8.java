package unnamed;

/**
 * Generic supplier of T. Whether get returns a fresh value each call is up to the implementation.
 */
public interface ValueProvider8<T> {

    /**
     * Returns a value when requested.
     */
    T get();
}
