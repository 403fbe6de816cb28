/*
 * Glide model loader for http and https Uris. handles accepts a Uri only by its scheme.
 * buildLoadData wraps the full Uri string in a UrlCacheKey and delegates to an inner loader for
 * UrlCacheKey to InputStream. The Factory gets that inner loader from Glide's
 * MultiModelLoaderFactory, so the actual fetching is done by whatever loader is registered for
 * UrlCacheKey.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader implements ModelLoader<Uri, InputStream> {

  /**
   * The match is exact and case-sensitive; a Uri without a scheme gives null, which the set does
   * not contain.
   */
  private static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("http", "https")));

  private final ModelLoader<UrlCacheKey, InputStream> modelLoader;

  public UriModelLoader(ModelLoader<UrlCacheKey, InputStream> modelLoader) {
    this.modelLoader = modelLoader;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull com.bumptech.glide.load.Options options) {
    // The whole Uri string, including the query, becomes the key handed to the inner loader.
    return modelLoader.buildLoadData(new UrlCacheKey(uri.toString()), width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SCHEMES.contains(uri.getScheme());
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    @Override
    @NonNull
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
      return new UriModelLoader(
          factory.build(UrlCacheKey.class, InputStream.class)
      );
    }
  }
}
