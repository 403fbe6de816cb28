/*
 * Decoder contract: handles says whether a source can be decoded under the given options, and
 * decode receives the target width and height and returns a Resource, or null.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {

    boolean handles(@NonNull T source, @NonNull OptionValues options) throws IOException;

    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height, @NonNull OptionValues options) throws IOException;

}
