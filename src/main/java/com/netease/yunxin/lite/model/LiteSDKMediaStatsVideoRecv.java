/*
 * Groups one user's video receive statistics as an array of per-layer entries, which native code
 * creates and fills.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKMediaStatsVideoRecv {

    public long userId = 0;
    public LiteSDKMediaStatsVideoLayerRecv[] videoLayersRecvStats;

    @CalledByNative
    private LiteSDKMediaStatsVideoRecv() {
    }

    @CalledByNative
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Keeps the array reference as given; the field is null until this is called.
     */
    @CalledByNative
    public void setVideoLayersRecvStats(LiteSDKMediaStatsVideoLayerRecv[] videoLayersRecvStats) {
        this.videoLayersRecvStats = videoLayersRecvStats;
    }
}
