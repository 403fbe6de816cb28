/*
 * Caps a stack trace at maxElements frames by keeping its top and bottom and dropping the middle.
 */
package unnamed;

public class StackTraceLimiter implements StackTraceFilter {

  /**
   * Maximum number of stack trace elements.
   */
  private final int maxElements;

  public StackTraceLimiter(int maxElements) {
    this.maxElements = maxElements;
  }

  @Override
  public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTraceElements) {
    if (stackTraceElements.length <= maxElements) {
      return stackTraceElements;
    }
    // Example: a limit of 5 on 20 frames keeps frames 0 to 2 and 18 to 19, with the odd slot going
    // to the top. A limit of 0 gives an empty array for any non-empty trace.
    int herPart = maxElements / 2;
    int hisPart = maxElements - herPart;
    StackTraceElement[] ret = new StackTraceElement[maxElements];
    System.arraycopy(stackTraceElements, 0, ret, 0, hisPart);
    System.arraycopy(stackTraceElements, stackTraceElements.length - herPart, ret, hisPart, herPart);
    return ret;
  }
}
