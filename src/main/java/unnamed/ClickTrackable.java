package unnamed;

import android.view.View;

import com.netease.cloudmusic.log.auto.base.LogInfo;

/**
 * Adds a tracking switch and a way to attach LogInfo to a view.
 */
public interface ClickTrackable extends ViewLogListener {
    /** Whether the list logs its rows; on unless an adapter turns it off. */
    default boolean isTrackingEnabled() {
        return true;
    }

    /** Called when a row gets its log info; most adapters need nothing here. */
    default void bindLogInfo(View view, LogInfo logInfo) {
    }
}
