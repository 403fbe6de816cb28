package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.ditto.structure.Processor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * First step for a file that is already on the device: nothing is downloaded, the chain goes on
 * only when the request's local file exists.
 */
public class LocalFileProcessor implements Processor {

    @Override
    public String getCacheKey(FetchTask task) {
        return null;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void process(FetchTask task, ResultCallback callback) {
        String localPath = task.request().getLocalPath();
        if (TextUtils.isEmpty(localPath)) {
            callback.onResult(LoadResult.ofError(new IllegalStateException("Local path should be given!")));
        } else if (!new File(localPath).exists()) {
            callback.onResult(LoadResult.ofError(new FileNotFoundException("Local file [" + localPath + "] not found")));
        } else {
            callback.onResult(null);
        }
    }

    @Override
    public LoadResult getCachedResult(FetchTask task) {
        return null;
    }
}
