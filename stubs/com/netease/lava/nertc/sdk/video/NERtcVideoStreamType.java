// Stand-in for the RTC SDK's NERtcVideoStreamType (com.netease.lava.nertc.sdk.video): the main (camera) or sub
// (screen) video stream.
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain, kNERtcVideoStreamTypeSub
}
