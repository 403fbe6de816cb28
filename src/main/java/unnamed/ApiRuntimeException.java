/*
 * An unchecked exception whose constructors all pass their arguments unchanged to
 * RuntimeException, so callers can throw it without declaring it.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class ApiRuntimeException extends RuntimeException {
    public ApiRuntimeException() {
    }

    public ApiRuntimeException(String message) {
        super(message);
    }

    public ApiRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * The four-argument form sets whether suppression is enabled and whether a stack trace is
     * recorded, and is marked as needing Android API level N.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ApiRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
