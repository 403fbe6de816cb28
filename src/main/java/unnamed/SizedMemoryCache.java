/*
 * An LRU cache of Glide resources keyed by CacheKey2. It measures each entry by the resource's own
 * size, shrinks when the system reports memory pressure, and tells an optional listener about each
 * non-null resource it drops.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SizedMemoryCache extends LruCache2<CacheKey2, Resource<?>> implements  ResourceCache {


    private ResourceRemovedListener listener;

    @SuppressLint("InlinedApi")
    @Override
    public void trimToSize(int level) {
        // Levels from TRIM_MEMORY_BACKGROUND up empty the cache. TRIM_MEMORY_UI_HIDDEN and above,
        // or exactly TRIM_MEMORY_RUNNING_CRITICAL, trim it to half its limit, so a 100 MB limit
        // trims to 50 MB. Lower levels change nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            long maxSize = getMaxSize();
            trimToSize(maxSize / 2);
        }
    }

    @Override
    protected int sizeOf(@Nullable Resource<?> item) {
        if (item == null) {
            return super.sizeOf(null);
        }
        return item.getSize();
    }

    @Override
    protected void entryRemoved(@NonNull CacheKey2 key, @Nullable Resource<?> item) {
        if (listener != null) {
            if (item != null) {
                listener.onResourceRemoved(item);
            }
        }
    }

    public SizedMemoryCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public void setRemovalListener(@NonNull ResourceRemovedListener listener) {
        this.listener = listener;
    }

}
