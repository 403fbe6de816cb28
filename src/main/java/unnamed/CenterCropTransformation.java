/*
 * Glide bitmap transformation that center-crops each image to the requested size through
 * TransformationUtils.centerCrop, drawing reusable bitmaps from the given pool. All instances are
 * equal, share one hash code and feed the same ID bytes into the cache-key digest.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CenterCropTransformation extends ResizingBitmapTransformation {

    /**
     * Fixed ID bytes keep cache keys for this crop distinct from other transformations' keys.
     */
    private static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey2.CHARSET);

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    protected Bitmap transformBitmap(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances count as equal, matching the constant hash and digest, so cached
        // results are shared between them.
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
