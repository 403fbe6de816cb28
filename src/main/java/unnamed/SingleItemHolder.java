/*
 * Generic contract to set, read and clear a held value of type T and to test whether one is held.
 */
package unnamed;

public interface SingleItemHolder<T> {

  void set(T data);

  boolean isEmpty();

  void clear();

  T get();
}
