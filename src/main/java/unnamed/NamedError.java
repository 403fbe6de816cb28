/*
 * An HttpException that carries only a message string.
 */
package unnamed;

public class NamedError extends HttpException {
    public NamedError(String msg) {
        super(msg);
    }
}
