package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.cache.common.SimpleCacheKey;

/**
 * The encoded-cache key of a request whose uri had its host rewritten: keyed by the rewritten uri
 * alone, so the same path on any listed host shares one entry, with or without a download file.
 */
public class ReplacedCacheKey extends SimpleCacheKey {

    public ReplacedCacheKey(Uri uri, @Nullable DownloadFileSupplier downloadFileSupplier) {
        super(uri.toString());
    }
}
