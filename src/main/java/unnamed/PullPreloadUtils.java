/*
 * Cancels, or cancels and prefetches again, every URL that PreloadHelper currently lists as a key
 * of its preload-count map.
 */
package unnamed;

import com.netease.nepreload.util.log.LogHelper;

import java.util.ArrayList;
import java.util.Map;

public class PullPreloadUtils {


    /**
     * 清除所有预加载的Pull流
     */
    public static void clearAllPreloadUrls() {
        LogHelper.info("PreloadUtil", "cleanAllPullPreloadUrls ");
        Map preloadCounts = PreloadHelper.getPreloadCounts();
        // Cancellation works on a new list copied from the keys rather than on the map's key view.
        ArrayList urlList = new ArrayList<>(preloadCounts.keySet());
        PreloadHelper.cancelPreload(urlList);
    }

    /**
     * 刷新预加载的Pull流：先清除，再重新预加载
     */
    public static void refreshAllPreloadUrls() {
        LogHelper.info("PreloadUtil", "refreshAllPullPreloadUrls ");
        // 清除预加载的Pull流
        Map preloadCounts = PreloadHelper.getPreloadCounts();
        // The same copied list is cancelled and then prefetched, so exactly the URLs present
        // before cancelling are started again.
        ArrayList urlList = new ArrayList<>(preloadCounts.keySet());
        PreloadHelper.cancelPreload(urlList);
        // 重新预加载
        PreloadHelper.prefetchStreams(urlList);
    }

}
