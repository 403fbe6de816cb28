/*
 * Decides whether a request's local file can be used as is. process passes the task to
 * checkLocalFile and forwards its LoadResult to the callback.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.RequestChain;

import java.io.File;

public class LocalFileCheckInterceptor implements Processor {

    private LoadResult checkLocalFile(FetchTask task) {
        ImageRequest2 request = task.request();
        String localPath = request.getLocalPath();
        if (TextUtils.isEmpty(localPath)) {
            return LoadResult.ofError(new IllegalStateException("Local path should be given!"));
        }

        // This is checked before the file, so a missing MD5 is an error even when the file exists.
        if (request.needMd5Check() && TextUtils.isEmpty(request.getMd5())) {
            return LoadResult.ofError(new IllegalStateException("MD5 should be given!"));
        }

        File localFile = new File(localPath);
        // An existing regular file with no MD5 check marks the task cancelled and returns true;
        // the task must be a RequestChain. Any other case returns false.
        if (localFile.exists() && localFile.isFile() && !request.needMd5Check()) {
            ((RequestChain) task).setCancelled(true);
            return LoadResult.ofStatus(true);
        }

        return LoadResult.ofStatus(false);
    }

    @Override
    public void process(FetchTask task, ResultCallback callback) {
        LoadResult result = checkLocalFile(task);
        callback.onResult(result);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getCacheKey(FetchTask task) {
        return null;
    }

    @Override
    public LoadResult getCachedResult(FetchTask task) {
        return null;
    }
}
