/*
 * An exception type that extends UncheckedException and forwards every constructor's arguments
 * straight to it. The four-argument form, which controls suppression and whether a stack trace is
 * written, is marked as needing API 24.
 */
package unnamed;

import androidx.annotation.RequiresApi;

public class WrappedException extends UncheckedException {
    public WrappedException() {
    }

    public WrappedException(String s) {
        super(s);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }

    @RequiresApi(api = 24)
    public WrappedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
