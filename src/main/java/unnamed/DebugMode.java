package unnamed;

import com.netease.cloudmusic.utils.AppUtils;

/**
 * Whether the preload SDK writes its extra debug lines: only in a debug build of the app.
 */
public class DebugMode {
    public static boolean isEnabled() {
        return AppUtils.isAppDebug();
    }
}
