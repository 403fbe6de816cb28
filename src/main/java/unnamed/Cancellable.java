/*
 * Declares work that callers begin with start and can later stop with cancel.
 */
package unnamed;

public interface Cancellable {

    void start();

    void cancel();
}
