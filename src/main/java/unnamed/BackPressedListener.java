package unnamed;

/**
 * Single abstract method, so a lambda can implement this listener.
 */
public interface BackPressedListener {
  /**
   * Invoked when the back button is pressed.
   *
   * @return true if the listener has consumed the event, false otherwise.
   */
  boolean onBackPressed();
}
