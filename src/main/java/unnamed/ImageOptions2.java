package unnamed;

/**
 * Options of a share request bound to a view.
 */
public interface ImageOptions2 {
}
