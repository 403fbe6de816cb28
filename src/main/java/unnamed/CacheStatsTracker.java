/*
 * Implements Fresco's cache stats callbacks so that the large-image monitor learns where each
 * image came from. The four hit callbacks (bitmap, memory, staging area and disk) all go through
 * hit with a fixed type label. Every other callback, including disk read failures and the two
 * register calls, does nothing.
 */
package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageInfoCollector;

/**
 * Tells the image info collector which cache served each image (by its uri), so the monitor can
 * tell cached loads from downloads. Puts and misses are not recorded.
 */
public class CacheStatsTracker implements ImageCacheStatsTracker {

    private static void hit(CacheKey key, String type) {
        // The collector is looked up again on every hit rather than held. When the lookup gives
        // null, or Fresco passes no key, the hit is dropped without error.
        IImageInfoCollector collector = ServiceFacade.getService(IImageInfoCollector.class);
        if (collector != null && key != null) {
            collector.hitCache(key.getUriString(), type);
        }
    }

    @Override
    public void onBitmapCachePut(CacheKey cacheKey) {
    }

    @Override
    public void onBitmapCacheHit(CacheKey cacheKey) {
        // The label is the only thing that tells the four kinds of hit apart for the collector,
        // since all of them pass the same uri string.
        hit(cacheKey, "BitmapCache");
    }

    @Override
    public void onBitmapCacheMiss(CacheKey cacheKey) {
    }

    @Override
    public void onMemoryCachePut(CacheKey cacheKey) {
    }

    @Override
    public void onMemoryCacheHit(CacheKey cacheKey) {
        hit(cacheKey, "MemoryCache");
    }

    @Override
    public void onMemoryCacheMiss(CacheKey cacheKey) {
    }

    @Override
    public void onStagingAreaHit(CacheKey cacheKey) {
        hit(cacheKey, "StagingArea");
    }

    @Override
    public void onStagingAreaMiss(CacheKey cacheKey) {
    }

    @Override
    public void onDiskCacheHit(CacheKey cacheKey) {
        hit(cacheKey, "DiskCache");
    }

    @Override
    public void onDiskCacheMiss(CacheKey cacheKey) {
    }

    /**
     * A failed disk read is reported neither as a hit nor in any other way.
     */
    @Override
    public void onDiskCacheGetFail(CacheKey cacheKey) {
    }

    @Override
    public void onDiskCachePut(CacheKey cacheKey) {
    }

    @Override
    public void registerBitmapMemoryCache(MemoryCache<?, ?> bitmapMemoryCache) {
    }

    @Override
    public void registerEncodedMemoryCache(MemoryCache<?, ?> encodedMemoryCache) {
    }
}
