package unnamed;

/**
 * A monitor event that fails validation (empty or reserved key, bad name or version).
 */
public class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }
}
