/*
 * Unpacks a downloaded zip archive into the request's target directory, first deleting anything
 * already there. On success it deletes the archive and returns null. On failure it deletes both
 * the archive and the partly filled directory and returns an error wrapping a ZipException. Cache
 * paths get a _zip suffix, and getType returns 2.
 */
package unnamed;

import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.network.model.DownloadResult;
import com.netease.cloudmusic.utils.FileUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.io.File;
import java.util.zip.ZipException;

/**
 * 解压的Handler
 */

public class UnzipResourceHandler extends ResourceDownloader {

    @Override
    protected LoadResult onDownloaded(Processor.FetchTask task, ImageRequest2 key, DownloadResult fetchResult) {
        File zipFile = fetchResult.file;
        File targetDir = new File(key.getTargetPath());
        if (targetDir.exists()) {
            NeteaseMusicUtils.recurciveDelFile(targetDir, true);
        }
        // mkdirs runs first and short-circuits: if it returns false, unZipFile is never called and
        // the failure branch runs.
        boolean success = targetDir.mkdirs() && FileUtils.unZipFile(targetDir, zipFile.getAbsolutePath());
        if (success) {
            //压缩包不再需要保留
            zipFile.delete();
            return null;
        } else {
            zipFile.delete();
            NeteaseMusicUtils.recurciveDelFile(targetDir, true);
            return LoadResult.ofError(new ZipException("Unzip failed, target = " + zipFile.getPath() + ", zipDir = " + targetDir.getPath()));
        }
    }

    @Override
    protected String toCachePath(String url) {
        return url + "_zip";
    }

    @Override
    public int getType() {
        return 2;
    }
}
