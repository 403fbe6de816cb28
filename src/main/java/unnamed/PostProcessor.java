package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.netease.cloudmusic.ditto.structure.Processor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Last step of a request that only fetches its file and makes no drawable (ImageRequest2.decode(false)):
 * it ends the chain as loaded once the file (or the folder it was unpacked to) is on disk. A request
 * with no local file has its url fetched into the image pipeline's disk cache instead.
 */
public class PostProcessor implements Processor {

    @Override
    public String getCacheKey(FetchTask task) {
        return null;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void process(FetchTask task, final ResultCallback callback) {
        ImageRequest2 request = task.request();
        String localPath = request.getLocalPath();
        if (!TextUtils.isEmpty(localPath)) {
            String targetPath = request.getTargetPath();
            if (new File(localPath).exists() || (!TextUtils.isEmpty(targetPath) && new File(targetPath).exists())) {
                callback.onResult(LoadResult.ofStatus(true));
            } else {
                callback.onResult(LoadResult.ofError(new FileNotFoundException("Resource file [" + localPath + "] not found")));
            }
            return;
        }
        String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            callback.onResult(LoadResult.ofError(new IllegalArgumentException("Empty request")));
            return;
        }
        DataSource<Void> dataSource = Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null);
        dataSource.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                if (dataSource.isFinished()) {
                    callback.onResult(LoadResult.ofStatus(true));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
                Throwable error = dataSource.getFailureCause();
                callback.onResult(LoadResult.ofError(error != null ? error : new RuntimeException("Prefetch failed, url = " + dataSource)));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public LoadResult getCachedResult(FetchTask task) {
        return null;
    }
}
