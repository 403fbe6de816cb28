// Stand-in for the RTC SDK's DeleteLiveTaskCallback (com.netease.lava.nertc.sdk.live): result of removing a CDN push
// task.
package com.netease.lava.nertc.sdk.live;

public interface DeleteLiveTaskCallback {
    void onDeleteLiveStreamTask(String taskId, int errCode);
}
