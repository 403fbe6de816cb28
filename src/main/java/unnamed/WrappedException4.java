/*
 * Unchecked exception whose five constructors each pass their arguments to the matching
 * UncheckedException constructor.
 */
package unnamed;

import androidx.annotation.RequiresApi;

public class WrappedException4 extends UncheckedException {
    public WrappedException4(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException4(String message) {
        super(message);
    }

    public WrappedException4() {
    }

    public WrappedException4(Throwable cause) {
        super(cause);
    }

    /**
     * The four-argument form sets suppression and stack-trace writability and is marked as needing
     * API level 24.
     */
    @RequiresApi(api = 24)
    public WrappedException4(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
