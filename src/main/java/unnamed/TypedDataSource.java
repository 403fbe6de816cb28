/*
 * Marker subtype of DataSource that adds no members.
 */
package unnamed;

public interface TypedDataSource<T> extends DataSource<T> {
}
