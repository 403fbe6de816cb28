// Stand-in for the maker's Fresco fork members ImageRequestBuilder.setNovaDownloadFileSupplier and
// ImageRequest.getNovaDownloadFileSupplier (not in Fresco 2.6.0), as static helpers for the Java callers.
// The supplier is kept by the request's source uri, where the network fetcher (ImageImpl) finds it:
// a request built with a supplier reads its image from that file, or downloads into it first.
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NovaDownloadFiles {

    private static final Map<Uri, DownloadFileSupplier> SUPPLIERS = new ConcurrentHashMap<>();

    private NovaDownloadFiles() {}

    public static ImageRequestBuilder setNovaDownloadFileSupplier(ImageRequestBuilder builder, DownloadFileSupplier supplier) {
        if (builder != null && builder.getSourceUri() != null && supplier != null) {
            SUPPLIERS.put(builder.getSourceUri(), supplier);
        }
        return builder;
    }

    @Nullable
    public static DownloadFileSupplier getNovaDownloadFileSupplier(ImageRequest request) {
        return getNovaDownloadFileSupplier(request.getSourceUri());
    }

    @Nullable
    public static DownloadFileSupplier getNovaDownloadFileSupplier(Uri sourceUri) {
        return sourceUri == null ? null : SUPPLIERS.get(sourceUri);
    }

    /** The file that the download of this uri goes through, or null when none was set. */
    @Nullable
    public static File getDownloadFile(Uri sourceUri) {
        DownloadFileSupplier supplier = getNovaDownloadFileSupplier(sourceUri);
        return supplier == null ? null : supplier.getDownloadFile(sourceUri);
    }
}
