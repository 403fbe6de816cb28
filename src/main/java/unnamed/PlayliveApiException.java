package unnamed;

/**
 * An error code from the live service's API (2: login timed out, 4: foreign IP, 6: logged out).
 */
public class PlayliveApiException extends ErrorCodeException {
    public PlayliveApiException(int errorCode, String message) {
        super(errorCode, message);
    }
}
