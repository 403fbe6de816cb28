// Stand-in for the RTC SDK's NERtcCreateAudioMixingOption (com.netease.lava.nertc.sdk.audio): a music file to mix into
// the sent and played sound.
package com.netease.lava.nertc.sdk.audio;

public class NERtcCreateAudioMixingOption {
    public String path;
    public int loopCount = 1;
    public boolean sendEnabled = true;
    public int sendVolume = 100;
    public boolean playbackEnabled = true;
    public int playbackVolume = 100;
    public long progressInterval = 1000;
    public NERtcAudioStreamType sendWithAudioType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
    public long startTimeStamp;
}
