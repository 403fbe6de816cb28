/*
 * IOException for transfer failures that carries a message, a cause, or both.
 */
package unnamed;

import java.io.IOException;

public final class TransferException extends IOException {

  private static final long serialVersionUID = 1L;

  public TransferException(String message) {
    super(message);
  }

  public TransferException(String message, Throwable cause) {
    super(message);
    initCause(cause);
  }

  /**
   * The cause-only form leaves the message null, since the no-argument super constructor runs.
   */
  public TransferException(Throwable cause) {
    initCause(cause);
  }

}
