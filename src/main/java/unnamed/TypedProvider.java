/*
 * Declares no members of its own; it only fixes Provider2's type parameter to T.
 */
package unnamed;

public interface TypedProvider<T>  extends Provider2<T> {
}
