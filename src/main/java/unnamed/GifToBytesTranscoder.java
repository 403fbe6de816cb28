/*
 * Turns a decoded GIF resource into raw bytes by reading the drawable's backing buffer and
 * wrapping the resulting bytes in a new byte-array resource.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull OptionValues options) {
        GifDrawable gifDrawable = toTranscode.get();
        ByteBuffer byteBuffer = gifDrawable.getBuffer();
        return new ByteArrayResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer));
    }
}
