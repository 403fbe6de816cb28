/*
 * Unchecked, final exception that carries a required message and, optionally, the exception that
 * caused it.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class AppRuntimeException4 extends RuntimeException {
    public AppRuntimeException4(@NonNull String detailMessage) {
        super(detailMessage);
    }

    public AppRuntimeException4(@NonNull String detailMessage, @NonNull Exception cause) {
        super(detailMessage, cause);
    }
}
