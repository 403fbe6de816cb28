package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.h;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorFetcher extends h<ParcelFileDescriptor> {
    public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> a() {
        return ParcelFileDescriptor.class;
    }

    @Override
    protected ParcelFileDescriptor f(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Opened read-only. A null result from the resolver is turned into FileNotFoundException
        // instead of being returned.
        AssetFileDescriptor assetFd = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        // Only the ParcelFileDescriptor is handed back. Closing it in c releases the opened file.
        return assetFd.getParcelFileDescriptor();
    }

    @Override
    protected void c(ParcelFileDescriptor data) throws IOException {
        // Closes the descriptor that f opened.
        data.close();
    }
}
