/*
 * Unchecked exception whose constructors each pass their arguments straight to the matching
 * RuntimeException constructor.
 */
package unnamed;

import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

public class UncheckedException extends RuntimeException {

    public UncheckedException() {
        super();
    }

    public UncheckedException(String message) {
        super(message);
    }

    public UncheckedException(String message, Throwable cause) {
        super(message, cause);
    }

    public UncheckedException(Throwable cause) {
        super(cause);
    }

    /**
     * Marked as requiring API N, so lint flags calls from code that may run below that level.
     */
    @RequiresApi(api = VERSION_CODES.N)
    public UncheckedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
