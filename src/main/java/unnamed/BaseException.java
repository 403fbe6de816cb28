package unnamed;

/**
 * The base of the app's own exceptions that carry a text for the user.
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
