// Stand-in for the RTC SDK's NERtcVideoSendStats (com.netease.lava.nertc.sdk.stats): statistics of the sent video.
package com.netease.lava.nertc.sdk.stats;

import java.util.List;

public class NERtcVideoSendStats {
    public List<NERtcVideoLayerSendStats> videoLayers;
}
