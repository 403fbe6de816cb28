/*
 * Base Glide bitmap transformation. transform validates the requested size, resolves the
 * original-size marker to the bitmap's own dimensions, and asks the subclass's transformBitmap for
 * a result. It wraps that result in a new resource only when it is a different bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

/**
 * A base class for bitmap transformations; returns the input resource when the bitmap is unchanged.
 */
public abstract class ResizingBitmapTransformation implements ResourceTransformation<Bitmap> {

    /**
     * Receives concrete target sizes, never the original-size marker; returning the input bitmap
     * itself makes transform return the original resource.
     */
    protected abstract Bitmap transformBitmap(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                              int outWidth, int outHeight);

    @NonNull
    @Override
    public final Resource3<Bitmap> transform(@NonNull Context context,
                                                           @NonNull Resource3<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height:" + " " + outHeight
                    + " less than or equal to zero and not " + "Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE requests the original size
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        // Example: a 200x100 bitmap with outWidth MIN_VALUE and outHeight 50 is transformed to a
        // 200x50 target.
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transformBitmap(pool, toTransform, targetWidth, targetHeight);

        final Resource3<Bitmap> result;
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.create(transformed, pool);
        }
        return result;
    }
}
