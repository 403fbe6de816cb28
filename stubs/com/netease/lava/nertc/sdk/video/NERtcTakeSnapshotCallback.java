// Stand-in for the RTC SDK's NERtcTakeSnapshotCallback (com.netease.lava.nertc.sdk.video): receives a video snapshot.
package com.netease.lava.nertc.sdk.video;

import android.graphics.Bitmap;

public interface NERtcTakeSnapshotCallback {
    void onTakeSnapshotResult(int errorCode, Bitmap image);
}
