package unnamed;

/**
 * Three scopes. isLocal accepts null and returns false for it.
 */
public enum ViewScope {
  LOCAL,
  PARENT,
  ROOT;

  /**
   * Returns true if and only if scope is {@link #LOCAL}.
   *
   * @param scope The scope to check
   * @return True if and only if scope is {@link #LOCAL}.
   */
  public static boolean isLocal(ViewScope scope) {
    return LOCAL == scope;
  }
}
