// Stand-in for the download-file supplier of the maker's Fresco fork (not in Fresco 2.6.0): names the
// local file that an image request's network download is kept in. Set on a request builder through
// NovaDownloadFiles.setNovaDownloadFileSupplier; ImageImpl's network fetcher reads it.
package unnamed;

import android.net.Uri;

import java.io.File;

public interface DownloadFileSupplier {

    File getDownloadFile(Uri sourceUri);
}
