// Stand-in for the RTC SDK's NERtcAudioSendStats (com.netease.lava.nertc.sdk.stats): statistics of the sent audio.
package com.netease.lava.nertc.sdk.stats;

import java.util.List;

public class NERtcAudioSendStats {
    public List<NERtcAudioLayerSendStats> audioLayers;
}
