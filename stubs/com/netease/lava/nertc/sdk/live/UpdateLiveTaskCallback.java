// Stand-in for the RTC SDK's UpdateLiveTaskCallback (com.netease.lava.nertc.sdk.live): result of updating a CDN push
// task.
package com.netease.lava.nertc.sdk.live;

public interface UpdateLiveTaskCallback {
    void onUpdateLiveStreamTask(String taskId, int errCode);
}
