/*
 * Groups one user's audio receive layers: native code builds it, sets the user ID and passes in a
 * list of per-layer statistics.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.List;

@Keep
public class LiteSDKMediaStatsAudioRecv {
    public long userId = 0;
    public List<LiteSDKMediaStatsAudioLayerRecv> audioLayerRecvList;

    @CalledByNative
    private LiteSDKMediaStatsAudioRecv() {
    }

    /**
     * Stores the list reference it is given without copying it; the field stays null until this
     * runs.
     */
    @CalledByNative
    public void setAudioLayerRecvList(List<LiteSDKMediaStatsAudioLayerRecv> audioLayerRecvList) {
        this.audioLayerRecvList = audioLayerRecvList;
    }

    @CalledByNative
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
