/*
 * Copies a throwable's message, class name and filtered stack trace into final fields, recursing
 * through getCause to build a matching chain of snapshots that ends in null.
 */
package unnamed;

public class ThrowableSnapshot {

  public final String message;
  public final String className;
  public final StackTraceElement[] stackTrace;
  public final ThrowableSnapshot cause;

  public ThrowableSnapshot(
      Throwable throwable,
      StackTraceFilter stackTraceFilter
  ) {
    message = throwable.getLocalizedMessage();
    className = throwable.getClass().getName();
    stackTrace = stackTraceFilter.filterStackTrace(throwable.getStackTrace());
    Throwable causeThrowable = throwable.getCause();
    cause = (causeThrowable != null) ? new ThrowableSnapshot(causeThrowable, stackTraceFilter) : null;
  }
}
