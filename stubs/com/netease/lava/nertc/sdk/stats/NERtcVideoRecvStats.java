// Stand-in for the RTC SDK's NERtcVideoRecvStats (com.netease.lava.nertc.sdk.stats): statistics of one remote user's
// video.
package com.netease.lava.nertc.sdk.stats;

import java.util.List;

public class NERtcVideoRecvStats {
    public long uid;
    public List<NERtcVideoLayerRecvStats> layers;
}
