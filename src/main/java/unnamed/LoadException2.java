package unnamed;

public class LoadException2 extends AppRuntimeException3 {

  /**
   * A fixed serialVersionUID keeps serialized instances readable across changes to this class.
   */
  private static final long serialVersionUID = 577033016879783994L;

  /**
   * Constructor with error message
   */
  public LoadException2(String message) {
    super(message);
  }

  /**
   * Constructor with error message and inner exception
   */
  public LoadException2(String message, Throwable cause) {
    super(message, cause);
  }

}
