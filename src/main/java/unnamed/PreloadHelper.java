/*
 * A static facade that forwards each call to the pull or push preload utilities, or to
 * PreloadManager for initialisation. Callbacks, URL lists and returned maps pass through without
 * being changed.
 */
package unnamed;

import android.content.Context;

import com.netease.nepreload.pull.PullPreloadUtils;
import com.netease.nepreload.push.PushPreloadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreloadHelper {
  
  public interface StreamUrlsCallback {
    void onStreamUrls(Map<String, String> webHostMap, Object userData);
  }

  public interface StreamUrlCallback {
    void onStreamUrl(List<ItemInfo> streamUrlList, Object userData);
  }

  public static void prefetchStreams(ArrayList<String> pullUrls) {
    PullPreloadUtils.addGslbUrls(pullUrls);
  }

  public static void requestStreamUrls(String pullUrl, boolean isPull, StreamUrlsCallback callback) {
    // The callback instance is handed straight to the pull utilities, which invoke it later.
    PullPreloadUtils.getPullStreamUrl(pullUrl, isPull, callback);
  }

  public static void registerPushListener(String pullUrl, StreamUrlCallback callback) {
    PushPreloadUtils.addStreamUrlListener(pullUrl, callback);
  }

  public static void initPreload(Context context, RetryConfig2 config) {
    PreloadManager.init(context, config);
  }

  /**
   * This returns the map from queryGslbUrls as is, keyed by URL with an integer count per entry.
   */
  public static Map<String, Integer> getPreloadCounts() {
    return PullPreloadUtils.queryGslbUrls();
  }

  public static void cancelPreload(ArrayList<String> pullUrls) {
    PullPreloadUtils.removeGslbUrls(pullUrls);
  }

  public static void setPreloadEnabled(boolean enable) {
    // Despite the method name, this only toggles local DNS use in the pull preload utilities.
    PullPreloadUtils.setUseLocalDns(enable);
  }

  public static void setPushEnabled(boolean enable) {
    // Despite the method name, this toggles HTTP DNS use in the pull preload utilities; nothing in
    // the push utilities is called.
    PullPreloadUtils.setUseHttpDns(enable);
  }
}
