package unnamed;

/**
 * The window that a share service shows to pick a platform.
 */
public interface ImageTarget {
}
