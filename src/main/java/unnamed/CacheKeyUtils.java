/*
 * Derives cache keys and cache size limits for media. A media object's key is its ETag when it is
 * available; otherwise it is the path of its URL turned into one token. Size limits step up with
 * screen width.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import timber.log.Timber;

public class CacheKeyUtils {

    /**
     * 获取url可用的key
     * 如果媒体可用,则返回其etag,否则返回由媒体构建的url计算出的key
     *
     * @return 缓存key
     */
    public static String resolveCacheKey(MediaInfo2 nosMedia) {
        if (nosMedia == null) {
            return "";
        }

        //媒体可用时使用ETag
        if (nosMedia.isAvailable()) {
            return nosMedia.getEtag();
        }
        //由媒体构建url,再从url计算key
        final Uri uri = TextUtils.isEmpty(nosMedia.getUrl()) ? null : Uri.parse(nosMedia.getUrl());
        // An empty URL gives an empty key, just as a null media does.
        return uri != null ? getUniqueKeyFromUrl(uri.toString()) : "";

    }

    /**
     * 从url结构中获取用于缓存的文件名，不包含参数; 剥离路径的 参数段 和文件扩张名 .
     *
     * @param url 全路径
     * @return 文件名
     */
    public static String getUniqueKeyFromUrl(String url) {
        Timber.d("getUniqueKeyFromUrl: " + url);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // 剥离参数部分
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        //剥离文件后缀名
        String uniqueKey = path.replace(File.separator, "_").split("\\.")[0];
        Timber.d("getNosKeyFromUrl, path: " + path + ", terminalPath: " + uniqueKey);
        return uniqueKey;
    }

    /**
     * 获取设备分辨率对应的缓存大小
     *
     * @param w 宽度
     */
    public static long getCacheSizeForWidth(int w) {
        // Width tiers: below 480 gives 20 MiB, below 720 gives 30, below 1080 gives 45, and
        // anything else gives 60. For example, 720 lands in the 45 MiB tier, which is 47185920
        // bytes.
        if (w < 480) {
            return 20 * 1024 * 1024L;
        } else if (w < 720) {
            return 30 * 1024 * 1024L;
        } else if (w < 1080) {
            return 45 * 1024 * 1024L;
        } else {
            return 60 * 1024 * 1024L;
        }
    }

    public static long getHalfCacheSize(int w) {
        long cacheSizeForWidth = getCacheSizeForWidth(w);
        return cacheSizeForWidth / 2;
    }

}
