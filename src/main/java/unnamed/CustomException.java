/*
 * Exception carrying only a message, passed straight to AppException2.
 */
package unnamed;

public class CustomException extends AppException2 {
    public CustomException(String msg) {
        super(msg);
    }
}
