/*
 * Process-wide holder of the application Context and a RetryConfig2, set up by init. init also
 * prepares the storage directories and logging, hands the context to AppContextHolder, and starts
 * PullManager when the INTERNET permission is granted. The static getters read the single instance
 * and fall back to built-in values when init has not run or no config was given.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

import com.netease.nepreload.pull.PullManager;
import com.netease.nepreload.util.log.LogHelper;
import com.netease.nepreload.util.storage.StorageType;
import com.netease.nepreload.util.storage.StorageUtils;

public class PreloadManager {
    private static PreloadManager sInstance;
    private Context mContext;
    private RetryConfig2 mConfig;

    public static void init(Context context, RetryConfig2 config) {
        // Each call builds a new instance, so a later init replaces the earlier context and
        // config.
        sInstance = new PreloadManager();
        // Storing the application context means the holder never keeps an Activity passed in as
        // context.
        sInstance.mContext = context.getApplicationContext();
        sInstance.mConfig = config;

        String baseDir = StorageUtils.getBaseDir(sInstance.mContext);
        // The cache root is the storage base directory with "/app" appended.
        String cacheDir = baseDir + "/app";
        StorageUtils.init(sInstance.mContext, cacheDir);
        LogHelper.logIntValue(StorageUtils.getDirectory(StorageType.TYPE_LOG),
                2);

        LogHelper.info("SDKCache", DeviceInfoReporter.buildDeviceInfo());

        AppContextHolder.setContext(sInstance.mContext);

        // 拥有INTERNET权限表示可以走http网络
        if (PermissionUtils.hasPermission(context, Manifest.permission.INTERNET)) {
            PullManager.getInstance().init(context, 4);
        } else {
            LogHelper.warn("SDKCache",
                    "unable to request http as without INTERNET permission!");
        }
    }

    public static Context getContext() {
        return sInstance == null ? null : sInstance.mContext;
    }

    public static long getMinTimeout() {
        // Without a config the getters return 1000 ms here, 5000 ms for max and 1800000 ms, which
        // is 30 minutes, for default. With a config they return retryDelayMillis,
        // connectTimeoutMillis and sessionTimeoutMillis.
        return getConfig() == null ? 1000 : sInstance.mConfig.retryDelayMillis;
    }

    public static long getMaxTimeout() {
        return getConfig() == null ? 5000 : sInstance.mConfig.connectTimeoutMillis;
    }

    public static long getDefaultTimeout() {
        return getConfig() == null ? 1800000 : sInstance.mConfig.sessionTimeoutMillis;
    }

    public static RetryConfig2 getConfig() {
        return sInstance == null ? null : sInstance.mConfig;
    }

}
