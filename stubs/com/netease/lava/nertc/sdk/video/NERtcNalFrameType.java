// Stand-in for the RTC SDK's NERtcNalFrameType (com.netease.lava.nertc.sdk.video): the kind of an encoded video frame;
// intValue is the engine's code.
package com.netease.lava.nertc.sdk.video;

public enum NERtcNalFrameType {
    kNERtcNalFrameTypeKey(1), kNERtcNalFrameTypeDelta(2);

    public final int intValue;

    NERtcNalFrameType(int intValue) {
        this.intValue = intValue;
    }
}
