/*
 * Download step of a processing pipeline. It keys a task by its mapped destination path and
 * reports a ready result for cancelled tasks. Otherwise it downloads the request's URL
 * synchronously into a temp file next to the destination. process runs performDownload on the
 * caller's thread and hands the result to the callback. Subclasses can change the destination
 * through toCachePath and turn a successful download into a result through onDownloaded, which by
 * default yields null.
 */
package unnamed;

import android.util.Log;

import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.network.model.DownloadEntity;
import com.netease.cloudmusic.network.model.DownloadResult;
import com.netease.cloudmusic.utils.AppUtils;

import java.io.File;
import java.io.IOException;

public class ResourceDownloader implements Processor {

    @Override
    public String getCacheKey(FetchTask task) {
        // Goes through toCachePath, so a subclass that remaps paths also changes the key; by
        // default the path /a/b.zip gives the key download_/a/b.zip.
        return "download_" + toCachePath(task.request().getFilePath());
    }

    @Override
    public LoadResult getCachedResult(FetchTask task) {
        // A cancelled task is answered at once with a success status; a live task gets null, after
        // the optional debug log.
        boolean ready = task.isCancelled();
        if (AppUtils.isAppDebug() && !ready) {
            ImageRequest2 request = task.request();
            Log.d("ResourceDownload", "preload = " + request.isPreload() + ", md5 = " + request.getMd5()
                    + ", url = " + request.getUrl() + ", file = " + request.getFilePath());
        }
        return ready ? LoadResult.ofStatus(true) : null;
    }

    @Override
    public void process(FetchTask fetchTask, ResultCallback callback) {
        // Runs synchronously; the callback is invoked once, on the same thread, with whatever
        // performDownload returns, including null from onDownloaded.
        LoadResult result = performDownload(fetchTask);
        callback.onResult(result);
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Maps the request's file path to the path the downloaded file is stored at; returns it unchanged by default.
     *
     * @param path the original file path
     * @return the path the downloaded file is stored at
     */
    protected String toCachePath(String path) {
        return path;
    }

    /**
     * Called only after a successful download; the base version returns null, which process passes
     * to the callback unchanged.
     */
    protected LoadResult onDownloaded(FetchTask task, ImageRequest2 request, DownloadResult result) {
        return null;
    }

    private LoadResult performDownload(FetchTask task) {
        ImageRequest2 request = task.request();

        String filePath = request.getFilePath();
        File file = new File(filePath);

        File destFile = new File(toCachePath(filePath));
        File destFileDir = destFile.getParentFile();
        // mkdir creates one level at a time, so the grandparent is created before the destination
        // directory.
        File parent = destFileDir.getParentFile();
        if (!parent.exists()) {
            parent.mkdir();
        }
        if (!destFileDir.exists()) {
            destFileDir.mkdir();
        }
        if (!file.exists()) {
            file.mkdir();
        }
        File tempFile;
        try {
            // The temp file is created in the destination directory and named from the
            // destination's name; File.createTempFile throws IllegalArgumentException if that
            // prefix is shorter than three characters.
            tempFile = File.createTempFile(destFile.getName(), null, destFileDir);
        } catch (IOException e) {
            return LoadResult.ofError(e);
        }

        DownloadEntity entity = new DownloadEntity.Builder()
                .setUrl(request.getUrl())
                .setTempFile(tempFile)
                .setDeleteTempFileOnFail(true)
                .setDestFileDir(destFile.getParent())
                .setDestFileName(destFile.getName())
                .setMd5(request.getMd5())
                .setNeedUnZip(request.isNeedUnZip())
                .build();
        try {
            DownloadResult result = RequestFactory.executeSync(entity, null);
            // On failure the result's file is deleted, and the error message carries the URL and
            // status; I/O and HTTP exceptions also become error results.
            if (result.isSuccess()) {
                return onDownloaded(task, request, result);
            } else {
                result.file.delete();
                return LoadResult.ofError(
                        new ErrorCodeException("Download failed, url = " + request.getUrl() + ", result = " + result.status));
            }
        } catch (IOException e) {
            return LoadResult.ofError(e);
        } catch (HttpException e) {
            return LoadResult.ofError(e);
        }
    }

}
