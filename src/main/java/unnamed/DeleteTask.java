/*
 * Processor that deletes the file or directory tree at the request's path, then reports a null
 * result. It keeps nothing cached, so getCachedResult returns null, and its cache key is the path
 * prefixed with "delete_".
 */
package unnamed;

import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.utils.FileUtils;

import java.io.File;

public class DeleteTask implements Processor {
    @Override
    public void process(FetchTask task, ResultCallback callback) {
        String path = task.request().getPath();
        File f = new File(path);
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else {
                FileUtils.deleteDir(f);
            }
        }
        // Reached whether or not the path existed.
        callback.onResult(null);
    }

    @Override
    public String getCacheKey(FetchTask task) {
        return "delete_" + task.request().getPath();
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public LoadResult getCachedResult(FetchTask task) {
        return null;
    }
}
