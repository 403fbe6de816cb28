// Stand-in for the RTC SDK's NERtcBeautyEffectType (com.netease.lava.nertc.sdk.video): a face beauty effect.
package com.netease.lava.nertc.sdk.video;

public enum NERtcBeautyEffectType {
    kNERtcBeautyWhiten(0), kNERtcBeautySmooth(1), kNERtcBeautyFaceRuddy(2);
    private final int value;

    NERtcBeautyEffectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
