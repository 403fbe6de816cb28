// Stand-in for the RTC SDK's NERtcReverbParam (com.netease.lava.nertc.sdk.audio): the reverb of the local voice.
package com.netease.lava.nertc.sdk.audio;

public class NERtcReverbParam {
    public float wetGain;
    public float dryGain;
    public float damping;
    public float roomSize;
    public float decayTime;
    public float preDelay;
}
