/*
 * Relays the result of a snapshot from the lite engine to the app's callback as a task posted to
 * the UI thread. When the wrapped callback is null, the result is dropped.
 */
package com.netease.lava.nertc.impl.wrapper;

import android.graphics.Bitmap;

import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.yunxin.lite.model.LiteSDKTakeSnapshotCallback;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcSnapshotCallbackWrapper implements LiteSDKTakeSnapshotCallback {
    private final NERtcTakeSnapshotCallback callback;

    public NERtcSnapshotCallbackWrapper(NERtcTakeSnapshotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTakeSnapshotResult(int code, Bitmap bitmap) {
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onTakeSnapshotResult(code, bitmap));
        }
    }

}
