package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * A loaded bitmap and, when the image pipeline decoded it, the reference that keeps it alive: the
 * bitmap is valid only while that reference is open. A scaled copy may replace the bitmap.
 */
public class BitmapResult {

    @Nullable
    private Bitmap bitmap;

    @Nullable
    private final CloseableReference<CloseableImage> reference;

    public BitmapResult(@Nullable Bitmap bitmap) {
        this(bitmap, null);
    }

    public BitmapResult(@Nullable Bitmap bitmap, @Nullable CloseableReference<CloseableImage> reference) {
        this.bitmap = bitmap;
        this.reference = reference;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
