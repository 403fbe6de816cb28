/*
 * Packs a directory path and a file name into a Bundle, then in doWork reads them back and asks
 * WebResourceStorage to delete everything in that directory except that file. The keys written by
 * buildInputData must match the ones doWork reads.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.cloudmusic.core.load.LoadProcessor;
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebCacheLogger;

/**
 * Runs one directory cleanup from the Bundle built by buildInputData and reports the outcome as a
 * ResultEntry code.
 */
public class DeleteFilesWorker extends LoadProcessor {

    public static Bundle buildInputData(String directory, String retainedFile) {
        Bundle bundle = new Bundle();
        bundle.putString("directory", directory);
        bundle.putString("retain_file", retainedFile);
        return bundle;
    }

    /**
     * Maps the boolean from deleteExcept onto result codes: true gives code 1, false gives code 2.
     */
    private ResultEntry deleteUnretained(String directory, String retainedFile) {
        return WebResourceStorage.Companion.deleteExcept(directory, retainedFile)
                ? new ResultEntry(1, null)
                : new ResultEntry(2, null);
    }

    @Override
    public ResultEntry doWork() {
        Bundle bundle = input;
        if (bundle == null) {
            WebCacheLogger.INSTANCE.log("DeleteWorker", "Input is null.");
            return new ResultEntry(2, null);
        }
        String directory = bundle.getString("directory");
        String retainedFile = bundle.getString("retain_file");
        // A missing key reads back as null, which TextUtils.isEmpty treats like an empty string,
        // so either value absent or empty yields code 2 without touching storage; only a null
        // Bundle is logged.
        if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(retainedFile)) {
            return new ResultEntry(2, null);
        }
        return deleteUnretained(directory, retainedFile);
    }

    public DeleteFilesWorker(Context context) {
        super(context);
    }
}
