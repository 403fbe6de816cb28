/*
 * Fluent sink for the named fields of an object. Each add overload records one value under a
 * FieldDescriptor and returns a context for chaining, and each may throw IOException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public interface ObjectEncoderContext {

    /**
     * This overload accepts null; the int, long and boolean overloads take primitives without
     * boxing.
     */
    @NonNull
    ObjectEncoderContext add(
            @NonNull FieldDescriptor name,
            @Nullable Object value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor name, int value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor name, long value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor name, boolean value)
            throws IOException;
}
