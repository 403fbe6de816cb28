/*
 * Checked exception for a failed request, built from a message and, optionally, the underlying
 * cause.
 */
package unnamed;

public class RequestFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public RequestFailedException(String msg) {
        super(msg);
    }

    public RequestFailedException(String msg, Throwable t) {
        super(msg, t);
    }
}
