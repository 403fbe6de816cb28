/*
 * Runtime exception that mirrors the five standard Throwable constructors, forwarding each
 * unchanged to ApiRuntimeException. The form taking suppression and stack-trace flags is marked as
 * needing API level N.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class WrappedException2 extends ApiRuntimeException {
    public WrappedException2() {
    }

    public WrappedException2(String message) {
        super(message);
    }

    public WrappedException2(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException2(Throwable cause) {
        super(cause);
    }

    /**
     * Lint requires callers of this constructor to be guarded for Android N (API 24) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public WrappedException2(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
