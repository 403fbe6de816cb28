// Stand-in for the RTC SDK's NERtcAudioStreamType (com.netease.lava.nertc.sdk.audio): the main or the sub audio
// stream.
package com.netease.lava.nertc.sdk.audio;

public enum NERtcAudioStreamType {
    kNERtcAudioStreamTypeMain, kNERtcAudioStreamTypeSub
}
