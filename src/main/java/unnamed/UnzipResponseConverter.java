/*
 * Downloads through DownloadConverter and, when that succeeds, unpacks the file into a sibling
 * directory and points the result at that directory instead of the archive. Example: a download
 * saved as "pkg.zip" is unpacked into "pkg.zip_unzipdir" in the same folder. Any unzip failure
 * marks the result failed, and an unsuccessful download is returned as it came.
 */
package unnamed;

import com.netease.cloudmusic.network.convert.DownloadConverter;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.network.model.DownloadEntity;
import com.netease.cloudmusic.network.model.DownloadResult;
import com.netease.cloudmusic.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

public class UnzipResponseConverter extends DownloadConverter {
    /**
     * Appended to the downloaded file name to form the name of the target directory.
     */
    public static String unzipDirSuffix = "_unzipdir";

    public UnzipResponseConverter(DownloadEntity entity) {
        super(entity);
    }

    @Override
    public DownloadResult convert(BaseRequest request, Response response) throws IOException {
        DownloadResult downloadResult = super.convert(request, response);
        if (downloadResult.isSuccessful()) {
            File file = downloadResult.file;
            File parent = file.getParentFile();
            String newName = file.getName() + unzipDirSuffix;

            File newFile = new File(parent, newName);
            boolean result = false;
            // Deletes any old directory first so that mkdirs creates a fresh one; mkdirs returns
            // false for a directory that still exists, which then counts as a failure.
            if (newFile.exists()) {
                FileUtils.deleteDir(newFile);
            }
            // Unzipping runs only after mkdirs succeeds, and both steps must succeed.
            if (newFile.mkdirs() && FileUtils.unZipFile(newFile, file.getAbsolutePath())) {
                result = true;
            }
            Logger4.logDebug("unzip", "result:" + result);
            if (result) {
                // The archive file stays on disk; only the result's reference moves to the
                // directory.
                downloadResult.file = newFile;
            } else {
                downloadResult.markFailed();
            }
        }

        return downloadResult;
    }
}
