/*
 * Scales bitmaps to fit the requested size with Glide's fit-center helper, reusing bitmaps from
 * the given pool. All instances are equal, share one hash code and write the same ID bytes into
 * the disk cache key, so cached results are shared across instances.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class FitCenterTransformation extends ResizingBitmapTransformation {
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey2.CHARSET);

    @Override
    protected Bitmap transformBitmap(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
