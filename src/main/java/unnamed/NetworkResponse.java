/*
 * Network reply that must be closed after use, giving a non-null body stream that may throw
 * IOException, an optional content type and message, and a success flag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface NetworkResponse extends Closeable {
    @NonNull
    InputStream getBodyStream() throws IOException;

    @Nullable
    String getContentType();

    @Nullable
    String getMessage();

    boolean isSuccessful();
}
