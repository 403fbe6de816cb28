/*
 * Declares turning an object into a String, or writing it to a Writer.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

public interface Serializer {
    @NonNull
    String serialize(@NonNull Object entity);
    void writeTo(@NonNull Object entity, @NonNull Writer out) throws IOException;
}
