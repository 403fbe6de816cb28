/*
 * Exception that carries only a message, passing it unchanged to ErrorCodeException.
 */
package unnamed;

public class ArgumentException extends ErrorCodeException {
    public ArgumentException(String message) {
        super(message);
    }
}
