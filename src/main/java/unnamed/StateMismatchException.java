package unnamed;

/**
 * Unchecked IllegalStateException subtype carrying only a message, with a fixed serialization id.
 */
public final class StateMismatchException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;
    public StateMismatchException(String message) {
        super(message);
    }
}
