/*
 * Supplies thumbnail-sized image streams for content URIs. handles accepts a URI only when
 * ThumbnailUris supports it. buildLoadData then declines unless the requested size counts as a
 * thumbnail size; otherwise it pairs a URI-based cache key with a thumbnail fetcher. The nested
 * factory builds a new loader on each call from the context it was given.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Loads thumbnail-sized streams for URIs accepted by {@link ThumbnailUris}.
 */
public class ContentUriLoader implements ModelLoader<Uri, InputStream> {

    private final Context appContext;

    public ContentUriLoader(Context context) {
        // Keeps the application context derived from the argument, so the loader never holds a
        // shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
                                                   @NonNull OptionValues opts) {
        // Returning null tells the caller that this loader cannot serve a request at this size.
        if (!ThumbnailUris.isThumbnailSize(width, height))
            return null;

        // The key holds only the URI, so requests for the same URI at different thumbnail sizes
        // share a key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri),
                ThumbFetcher.buildImageFetcher(appContext, uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return ThumbnailUris.isSupported(uri);
    }

    public static class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context appContext;

        public ContentUriLoaderFactory(Context appContext) {
            this.appContext = appContext;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(appContext);
        }
    }
}
