/*
 * A Glide ModelLoader that lets URL models load as InputStreams. It wraps each URL in a
 * UrlCacheKey and delegates to the loader registered for UrlCacheKey. The Factory gets that loader
 * from the MultiModelLoaderFactory when Glide builds this loader.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<UrlCacheKey, InputStream> urlLoader;

    public UrlModelLoader(ModelLoader<UrlCacheKey, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // Width, height and options pass through unchanged; only the model is wrapped.
        return urlLoader.buildLoadData(new UrlCacheKey(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL model) {
        // Every URL is accepted here, so any limits come from the delegate's buildLoadData.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from {@link URL}s.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlModelLoader(multiFactory.build(UrlCacheKey.class, InputStream.class));
        }
    }

}
