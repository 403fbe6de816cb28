package unnamed;

/**
 * Marker interface that only carries a type argument.
 */
public interface TypeMarker<T> {
}
