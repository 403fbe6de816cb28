/*
 * Supplies the item of type T at a given position.
 */
package unnamed;

public interface ContentItemSource<T> {

    T getContentItem(int position);
}
