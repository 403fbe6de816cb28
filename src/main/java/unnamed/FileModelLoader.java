/*
 * Passes a File through the decoder chain unchanged: decode wraps the same file in a FileResource
 * and ignores the width, height and options, and handles accepts every source.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import androidx.annotation.NonNull;

import java.io.File;

/**
 * Decodes a {@link File} into a resource wrapping the same file.
 */
public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(@NonNull File file, int width, int height,
                                                  @NonNull OptionValues options) {
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull File source, @NonNull OptionValues options) {
        return true;
    }
}
