/*
 * Checked exception that carries either a message or a wrapped cause.
 */
package unnamed;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Exception e) {
        super(e);
    }
}
