package unnamed;

/**
 * Single-method contract; each implementation defines what release() does.
 */
public interface Releasable {
    void release();
}
