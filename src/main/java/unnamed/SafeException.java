/*
 * Exception subclass of ApiRuntimeException whose constructors each pass their arguments straight
 * to the matching superclass constructor.
 */
package unnamed;

import androidx.annotation.RequiresApi;

public class SafeException extends ApiRuntimeException {
    public SafeException() {
    }

    public SafeException(String message) {
        super(message);
    }

    public SafeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SafeException(Throwable cause) {
        super(cause);
    }

    /**
     * This form, which controls suppression and stack trace writing, is marked for API 24 and up.
     */
    @RequiresApi(api = 24)
    public SafeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
