package unnamed;

import com.netease.cloudmusic.common.ApplicationWrapper;

/**
 * Which process this code runs in.
 */
public class ProcessUtils {

    /**
     * True in the main process, the one that shows the app's screens.
     */
    public static boolean isUiProcess() {
        return ApplicationWrapper.getInstance().isMainProcess();
    }
}
