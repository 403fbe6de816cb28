/*
 * Fresco cache key factory that makes network image URIs on a chosen set of hosts share one cache
 * entry. It does this by swapping their authority for a single configured one before the key is
 * built. The encoded cache key wraps the rewritten URI together with a download-file supplier
 * taken from the request. URIs that do not match, and all URIs when the host set or authority is
 * null, keep their original form.
 */
package unnamed;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashSet;

public class HostRewritingCacheKeyFactory extends DefaultCacheKeyFactory {
    private String authority;
    private HashSet<String> hosts;

    public HostRewritingCacheKeyFactory(HashSet<String> hosts, String authority) {
        this.hosts = hosts;
        this.authority = authority;
    }

    // Network URIs on one of the listed hosts are keyed under the shared authority.
    @Override
    public Uri getCacheKeySourceUri(Uri uri) {
        // All four conditions must hold. A non-network URI, such as a file or content URI, is
        // returned unchanged, as is a URI whose host is absent from the set. The authority
        // replaces both host and port. For example, two URIs on different listed hosts with the
        // same path and query both map to the same rewritten URI, and so to the same key.
        if ((UriUtil.isNetworkUri(uri)) && (this.hosts != null) && (this.authority != null) && (this.hosts.contains(uri.getHost())))
            uri = uri.buildUpon().authority(this.authority).build();
        return uri;
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri uri, Object callerContext) {
        // The caller context is not used. The key depends on the rewritten URI and on whatever
        // NovaDownloadFiles derives from the request.
        return new ReplacedCacheKey(getCacheKeySourceUri(uri), NovaDownloadFiles.getNovaDownloadFileSupplier(request));
    }
}
