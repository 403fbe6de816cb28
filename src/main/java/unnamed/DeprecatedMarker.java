/*
 * Declares an empty marker interface flagged as deprecated.
 */
package unnamed;

@Deprecated
public interface DeprecatedMarker {
}
