package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class GifFrameBitmapDecoder implements ik5<com.bumptech.glide.gifdecoder.a_2, Bitmap> {
    private final sl bitmapPool;

    public GifFrameBitmapDecoder(sl bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> b(@NonNull com.bumptech.glide.gifdecoder.a_2 gifDecoder, int width, int height, @NonNull OptionValues options) {
        // Width, height and options are ignored. The result depends only on the decoder and the
        // bitmap pool.
        return vl.d(gifDecoder.a(), this.bitmapPool);
    }

    @Override
    public boolean a(@NonNull com.bumptech.glide.gifdecoder.a_2 gifDecoder, @NonNull OptionValues options) {
        // This accepts every decoder, whatever the options.
        return true;
    }
}
