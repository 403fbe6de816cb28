/*
 * Maps a platform service id to its key string. Only 8, 13 and 15 are recognised, and any other id
 * returns null, which is why the result is marked @Nullable.
 */
package unnamed;

import androidx.annotation.Nullable;

public class PlatformServiceKeys {
    @Nullable
    public static String getPlatformServiceName(int platformServiceId) {
        switch (platformServiceId) {
            case 8:
                return "RETROFIT_PROVIDER_SERVICE_KSONG";
            case 13:
                return "RETROFIT_PROVIDER_SERVICE_PLATFORM_LIVE";
            case 15:
                return "RETROFIT_PROVIDER_SERVICE_PLATFORM_SUNBIRD";
            default:
                return null;
        }
    }
}
