// Stand-in for the RTC SDK's AddLiveTaskCallback (com.netease.lava.nertc.sdk.live): result of adding a CDN push task.
package com.netease.lava.nertc.sdk.live;

public interface AddLiveTaskCallback {
    void onAddLiveStreamTask(String taskId, int errCode);
}
