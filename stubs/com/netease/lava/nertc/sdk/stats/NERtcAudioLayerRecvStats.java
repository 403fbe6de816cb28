// Stand-in for the RTC SDK's NERtcAudioLayerRecvStats (com.netease.lava.nertc.sdk.stats): statistics of one received
// audio stream.
package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

public class NERtcAudioLayerRecvStats {
    public NERtcAudioStreamType streamType;
    public int kbps;
    public int lossRate;
    public int volume;
    public int totalFrozenTime;
    public int frozenRate;
    public int peerToPeerDelay;
    public int avTimestampDiff;
}
