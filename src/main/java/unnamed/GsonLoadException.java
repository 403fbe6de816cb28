/*
 * Failure type for JSON loading with Gson; being a JsonParseException, it is unchecked and caught
 * wherever that type is.
 */
package unnamed;

import com.google.gson.JsonParseException;

public final class GsonLoadException extends JsonParseException {

    private static final long serialVersionUID = 1L;

    public GsonLoadException(String message) {
        super(message);
    }

    public GsonLoadException(String message, Throwable cause) {
        super(message, cause);
    }

    public GsonLoadException(Throwable cause) {
        super(cause);
    }

}
