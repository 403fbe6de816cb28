package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceCache {

    void trimToSize(int size);

    void evictAll();
    @Nullable
    Resource3<?> put(@NonNull CacheKey2 key, @Nullable Resource3<?> resource);

    void setRemovalListener(@NonNull ResourceRemovedListener listener);

    @Nullable
    Resource3<?> get(@NonNull CacheKey2 key);

    /**
     * Callback for resources leaving the cache, registered with setRemovalListener.
     */
    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource3<?> removed);
    }
}
