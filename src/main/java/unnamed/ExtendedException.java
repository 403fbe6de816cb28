/*
 * Exception type that passes each of its five constructor forms unchanged to UncheckedException.
 * The form with suppression and stack-trace switches is marked as needing API level 24.
 */
package unnamed;

import androidx.annotation.RequiresApi;

public class ExtendedException extends UncheckedException {
    public ExtendedException() {
    }

    public ExtendedException(String message) {
        super(message);
    }

    public ExtendedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ExtendedException(Throwable cause) {
        super(cause);
    }

    @RequiresApi(api = 24)
    public ExtendedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
