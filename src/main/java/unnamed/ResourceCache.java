package unnamed;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keyed resource cache that can be trimmed to a size or emptied, with a listener told of removed
 * resources. put and get may return null.
 */
public interface ResourceCache {

    void trimToSize(int size);

    void evictAll();
    @Nullable
    Resource<?> put(@NonNull CacheKey2 key, @Nullable Resource<?> resource);

    void setRemovalListener(@NonNull ResourceRemovedListener listener);

    @Nullable
    Resource<?> get(@NonNull CacheKey2 key);

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> removed);
    }
}
