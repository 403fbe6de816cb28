// Stand-in for the RTC SDK's NERtcSpatializerRenderMode (com.netease.lava.nertc.sdk.audio): how spatial audio is
// rendered.
package com.netease.lava.nertc.sdk.audio;

public enum NERtcSpatializerRenderMode {
    kNERtcSpatializerRenderStereoPanning, kNERtcSpatializerRenderBinauralLowQuality, kNERtcSpatializerRenderBinauralMediumQuality, kNERtcSpatializerRenderBinauralHighQuality, kNERtcSpatializerRenderRoomEffectsOnly
}
