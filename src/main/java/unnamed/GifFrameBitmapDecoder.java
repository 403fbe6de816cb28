/*
 * Glide decoder that turns a GIF decoder's next frame into a Bitmap resource backed by the given
 * pool. It accepts every input, and each decode call pulls one frame.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class GifFrameBitmapDecoder implements ResourceDecoder<com.bumptech.glide.gifdecoder.GifDecoder, Bitmap> {
    private final BitmapPool bitmapPool;

    public GifFrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, int width, int height, @NonNull OptionValues options) {
        // The requested width, height and options are ignored. Each call advances the GIF decoder
        // by one frame, so calling decode twice returns two different frames.
        return BitmapResource.create(gifDecoder.getNextFrame(), this.bitmapPool);
    }

    @Override
    public boolean handles(@NonNull com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, @NonNull OptionValues options) {
        // The input is always accepted; there is no check on the decoder or on the options.
        return true;
    }
}
