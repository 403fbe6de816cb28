package unnamed;

/**
 * Supplier interface.
 */
public interface ValueProvider6<T> {

  /**
   * getter.
   * @return anything object.
   */
  T get();
}
