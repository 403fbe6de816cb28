/*
 * Adapts Glide's Downsampler to decode bitmaps from a ByteBuffer. decode wraps the buffer as an
 * InputStream and passes it, with the target size and options, to the Downsampler. handles ignores
 * the options and defers to the Downsampler's own check on the buffer.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

    private final com.bumptech.glide.load.resource.bitmap.Downsampler bitmapDecoder;

    public ByteBufferBitmapDecoder(com.bumptech.glide.load.resource.bitmap.Downsampler bitmapDecoder) {
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
            @NonNull OptionValues options) throws IOException {
        // The buffer is read through a stream so the Downsampler's stream-based decode can be
        // reused.
        InputStream is = com.bumptech.glide.util.ByteBufferUtil.toStream(source);
        return bitmapDecoder.decode(is, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull OptionValues options) {
        return bitmapDecoder.handles(source);
    }

}
