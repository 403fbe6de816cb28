/*
 * IOException that carries an HTTP status code, with every constructor delegating to the
 * four-argument one. The message-only form records -1 as the status, and the forms without a cause
 * pass null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1L;
    private final int statusCode;
    public HttpStatusException(int statusCode) {
        this("Http request failed with status code: " + statusCode, statusCode);
    }

    public HttpStatusException(String msg) {
        this(msg, -1);
    }

    public HttpStatusException(String msg, int statusCode) {
        this(msg, statusCode, null);
    }

    public HttpStatusException(String msg, int statusCode, @Nullable Throwable cause) {
        super(msg, cause);
        this.statusCode = statusCode;
    }
}
