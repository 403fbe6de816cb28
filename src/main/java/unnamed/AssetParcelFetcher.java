/*
 * Glide fetcher that opens an app asset as a ParcelFileDescriptor: the Glide base class supplies
 * the asset manager and path, and this subclass opens and closes the descriptor.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * A class for loading {@link ParcelFileDescriptor} for local file android_asset files.
 */
public class AssetParcelFetcher extends com.bumptech.glide.load.data.AssetPathFetcher<ParcelFileDescriptor> {
    public AssetParcelFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    protected ParcelFileDescriptor loadResource(AssetManager assetManager, String path)
            throws IOException {
        // openFd works only for assets stored uncompressed in the APK; a compressed asset makes it
        // throw.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

    @Override
    protected void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }
}
