/*
 * Holds one user's network quality report, which native code creates through the private
 * constructor and fills through the setters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKMediaStatsNetworkQuality {
    public long userId = 0;
    /**
     * lastUpdateTime is a long; this class does not define its unit or clock.
     */
    public long lastUpdateTime = 0;
    public int txNetworkQuality = 0; // UP
    public int rxNetworkQuality = 0; // DOWN

    /**
     * Other Java classes cannot construct this.
     */
    @CalledByNative
    private LiteSDKMediaStatsNetworkQuality() {}

    @CalledByNative
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @CalledByNative
    public void setRxNetworkQuality(int rxNetworkQuality) {
        this.rxNetworkQuality = rxNetworkQuality;
    }

    @CalledByNative
    public void setTxNetworkQuality(int txNetworkQuality) {
        this.txNetworkQuality = txNetworkQuality;
    }

    @CalledByNative
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
