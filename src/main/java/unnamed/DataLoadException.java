/*
 * Final checked exception with a message and, optionally, a wrapped cause.
 */
package unnamed;

public final class DataLoadException extends Exception {
    public DataLoadException(final String message) {
        super(message);
    }

    public DataLoadException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
