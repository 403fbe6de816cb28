// Stand-in for the RTC SDK's NERtcPositionInfo (com.netease.lava.nertc.sdk.audio): where the speaker and the
// listener's head are, for spatial audio.
package com.netease.lava.nertc.sdk.audio;

public class NERtcPositionInfo {
    public float[] mSpeakerPosition = new float[3];
    public float[] mSpeakerQuaternion = new float[4];
    public float[] mHeadPosition = new float[3];
    public float[] mHeadQuaternion = new float[4];
}
