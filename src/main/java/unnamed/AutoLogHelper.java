/*
 * Click-logging hooks that do nothing: shouldIgnore always returns false and logClick has an empty
 * body.
 */
package unnamed;

import android.view.View;

import com.netease.cloudmusic.log.auto.base.LogInfo;

public final class AutoLogHelper {
    public static boolean shouldIgnore(ClickTrackable trackable) {
        return false;
    }

    public static void logClick(ClickTrackable trackable, View view,
                                LogInfo logInfo) {
    }
}
