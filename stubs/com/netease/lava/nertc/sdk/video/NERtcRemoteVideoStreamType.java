// Stand-in for the RTC SDK's NERtcRemoteVideoStreamType (com.netease.lava.nertc.sdk.video): the high or low quality
// stream of a remote user.
package com.netease.lava.nertc.sdk.video;

public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh, kNERtcRemoteVideoStreamTypeLow
}
