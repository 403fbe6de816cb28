// Stand-in for the RTC SDK's NERtcVideoCodecType (com.netease.lava.nertc.sdk.video): the codec of an encoded video
// frame; intValue is the engine's code.
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoCodecType {
    kNERtcVideoCodecTypeH264(3);

    public final int intValue;

    NERtcVideoCodecType(int intValue) {
        this.intValue = intValue;
    }
}
