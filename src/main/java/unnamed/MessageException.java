package unnamed;

/**
 * Carries only a message; no cause is passed on to BaseException.
 */
public class MessageException extends BaseException {

    public MessageException(String message) {
        super(message);
    }
}
