package unnamed;

import android.view.View;

import com.netease.cloudmusic.log.auto.base.LogInfo;

/**
 * Adds a tracking switch and a way to attach LogInfo to a view.
 */
public interface ClickTrackable extends ViewLogListener {
    boolean isTrackingEnabled();

    void bindLogInfo(View view, LogInfo logInfo);
}
