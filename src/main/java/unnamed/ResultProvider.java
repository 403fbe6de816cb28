package unnamed;

/**
 * Provides a result.
 */
public interface ResultProvider<R> {

  /**
   * Called when a result is requested.
   *
   * @return a result
   */
  R call();
}
