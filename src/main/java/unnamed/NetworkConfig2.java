/*
 * Two string constants computed once, at class initialization, from the running application's
 * package name and files directory.
 */
package unnamed;

import com.netease.cloudmusic.common.ApplicationWrapper;

import java.io.File;

public class NetworkConfig2 {

    public static final String NETWORK_CONFIG_PACKAGE =
            ApplicationWrapper.getInstance().getPackageName() + ".network.config";

    /**
     * Example: a files dir of /data/files gives /data/files/NetworkCache.
     */
    public static final String NETWORK_CACHE_DIR =
            ApplicationWrapper.getInstance().getFilesDir() + File.separator + "NetworkCache";
}
