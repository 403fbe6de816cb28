/*
 * Forwards each static call, with its arguments unchanged, to PreloadHelper or PullPreloadUtils
 * and keeps no state. The target call defines the behavior: enqueueFiles cancels preloading,
 * deleteFiles prefetches streams, stopSync refreshes and startSync clears all preload URLs, and
 * showDialog initializes preloading.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class StorageFacade {
    public static void enqueueFiles(ArrayList<String> uriList) {
        PreloadHelper.cancelPreload(uriList);
    }

    public static void deleteFiles(ArrayList<String> uriList) {
        PreloadHelper.prefetchStreams(uriList);
    }

    public static void stopSync() {
        PullPreloadUtils.refreshAllPreloadUrls();
    }

    public static void startSync() {
        PullPreloadUtils.clearAllPreloadUrls();
    }

    public static void fetchData(String fileKey, boolean extraKey, PreloadHelper.StreamUrlsCallback callback) {
        PreloadHelper.requestStreamUrls(fileKey, extraKey, callback);
    }

    public static void showDialog(Context context, RetryConfig2 config) {
        PreloadHelper.initPreload(context, config);
    }

    public static void setAutoSync(boolean enabled) {
        PreloadHelper.setPreloadEnabled(enabled);
    }

    public static void setWifiOnly(boolean enabled) {
        PreloadHelper.setPushEnabled(enabled);
    }
}
