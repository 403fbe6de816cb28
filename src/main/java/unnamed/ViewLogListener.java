/*
 * Callback that receives a view together with its LogInfo.
 */
package unnamed;

import android.view.View;

import com.netease.cloudmusic.log.auto.base.LogInfo;

public interface ViewLogListener {
    void onViewLog(View view, LogInfo logInfo);
}
