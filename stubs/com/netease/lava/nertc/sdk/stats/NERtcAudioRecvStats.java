// Stand-in for the RTC SDK's NERtcAudioRecvStats (com.netease.lava.nertc.sdk.stats): statistics of one remote user's
// audio.
package com.netease.lava.nertc.sdk.stats;

import java.util.List;

public class NERtcAudioRecvStats {
    public long uid;
    public List<NERtcAudioLayerRecvStats> layers;
}
