/*
 * Declares one encode operation that writes an object using a context, possibly throwing
 * IOException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoder<T> {

    void encode(@NonNull Object object, @NonNull Object context) throws IOException;
}
