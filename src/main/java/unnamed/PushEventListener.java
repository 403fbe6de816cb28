/*
 * Push lifecycle callback: receipt, showing and dismissal each carry a non-null PushMeta, and
 * there are also a result report and a stop notice.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.push.PushMeta;

public interface PushEventListener {

    void onPushReceived(@NonNull PushMeta pushMeta);

    /**
     * Reports whether the push task identified by taskKey succeeded, and whether it was canceled.
     */
    void onPushResult(boolean success, String taskKey, boolean canceled);

    void onPushStopped();

    void onPushShown(@NonNull PushMeta pushMeta);

    void onPushDismissed(@NonNull PushMeta pushMeta);

}
