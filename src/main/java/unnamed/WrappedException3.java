/*
 * An exception type that only wraps another throwable through ChainedException's constructor.
 */
package unnamed;

public class WrappedException3 extends ChainedException {

  public WrappedException3(Throwable inner) {
    super(inner);
  }
}
