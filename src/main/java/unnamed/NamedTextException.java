package unnamed;

public class NamedTextException extends NetworkStatLog {

  /**
   *
   * @param name name.
   * @param why reason.
   */
  public NamedTextException(String name, String why) {
    // Both values pass unchanged to NetworkStatLog.
    super(name, why);
  }

}
