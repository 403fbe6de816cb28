/*
 * A Glide model loader that turns a UrlCacheKey into an InputStream load through Glide's
 * HttpUrlFetcher. The factory owns one ModelCache holding up to 500 entries and passes it to every
 * loader it builds, so those loaders share one set of canonical key instances. buildLoadData
 * returns the cached equal key when one exists, or stores the incoming key on a miss. It then
 * pairs that key with a fetcher that uses the timeout option.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class HttpGlideUrlLoader implements ModelLoader<UrlCacheKey, InputStream> {

    public static class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<UrlCacheKey, InputStream> {
        private final com.bumptech.glide.load.model.ModelCache<UrlCacheKey, UrlCacheKey> modelCache = new
                com.bumptech.glide.load.model.ModelCache<>(500L);

        @NonNull @Override
        public ModelLoader<UrlCacheKey, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }
    }

    @Nullable
    private final com.bumptech.glide.load.model.ModelCache<UrlCacheKey, UrlCacheKey> modelCache;


    public HttpGlideUrlLoader() {
        // With no cache, buildLoadData uses each incoming model directly.
        this(null);
    }
    public HttpGlideUrlLoader(@Nullable com.bumptech.glide.load.model.ModelCache<UrlCacheKey, UrlCacheKey> modelCache) {
        this.modelCache = modelCache;
    }

    public static final com.bumptech.glide.load.Option<Integer> timeoutOption = com.bumptech.glide.load.Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Override
    public boolean handles(@NonNull UrlCacheKey model) {
        // Every key is accepted, so Glide routes all UrlCacheKey models here.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull UrlCacheKey model, int width, int height,
                                            @NonNull OptionValues options) {

        com.bumptech.glide.load.model.ModelCache<UrlCacheKey, UrlCacheKey> localCache = modelCache;
        UrlCacheKey url = model;
        if (localCache != null) {
            // Width and height are fixed at 0, so one entry serves each key whatever size is
            // requested.
            url = localCache.get(model, 0, 0);
            if (url == null) {
                localCache.put(model, 0, 0, model);
                url = model;
            }
        }

        // Falls back to the option's memory default of 2500 when the request sets no timeout.
        int timeout = options.get(timeoutOption);

        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

}
