/*
 * Glide transformation for GIF drawables that delegates to a bitmap transformation. It runs that
 * transformation on the first frame to get a transformed bitmap. It then hands the same bitmap
 * transformation and that bitmap to the drawable for its frames. It returns the original resource,
 * whose drawable has now been changed. Equality, hash and disk cache key all delegate to the
 * wrapped transformation, so two instances wrapping equal bitmap transformations are
 * interchangeable for caching.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

/**
 * A resource transformation for gif drawables operating on the individual frames of the gif.
 */
public class GifDrawableTransformation implements ResourceTransformation<GifDrawable> {

    private final ResourceTransformation<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(ResourceTransformation<Bitmap> bitmapTransformation) {
        this.bitmapTransformation = ObjectUtils.checkNotNull(bitmapTransformation);
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(@NonNull Context context,
                                                 @NonNull Resource<GifDrawable> resource,
                                                 int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = drawable.getFirstFrame();

        Resource<Bitmap> bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformedBitmapResource = bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
        // The wrapper is recycled only when the delegate returned a different resource; if it
        // returned the same one, that wrapper still holds the bitmap passed on below.
        if (!bitmapResource.equals(transformedBitmapResource)) {
            bitmapResource.recycle();
        }
        Bitmap newBitmap = transformedBitmapResource.get();
        drawable.setFrameTransformation(bitmapTransformation, newBitmap);
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
