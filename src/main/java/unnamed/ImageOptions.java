/*
 * Glide request options type whose static factories each start from a fresh instance and apply one
 * setting: the resource class to decode, the disk cache strategy, or the cache signature. The self
 * type parameter makes the chained calls return ImageOptions.
 */
package unnamed;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class ImageOptions extends BaseRequestOptions<ImageOptions> {
    @CheckResult
    @NonNull
    public static ImageOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return new ImageOptions().decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public static ImageOptions diskCacheOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return new ImageOptions().diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static ImageOptions signatureOf(@NonNull CacheKey2 signature) {
        return new ImageOptions().signature(signature);
    }
}
