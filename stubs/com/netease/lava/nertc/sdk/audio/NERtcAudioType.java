// Stand-in for the RTC SDK's NERtcAudioType (com.netease.lava.nertc.sdk.audio): the sample format of PCM audio.
package com.netease.lava.nertc.sdk.audio;

public enum NERtcAudioType {
    kAudioTypePCM16(0);

    private final int type;

    NERtcAudioType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
