// Stand-in for the RTC SDK's NERtcRangeAudioMode (com.netease.lava.nertc.sdk.audio): whether range audio is heard by
// everyone or by the team.
package com.netease.lava.nertc.sdk.audio;

public enum NERtcRangeAudioMode {
    kNERtcRangeAudioModeDefault, kNERtcRangeAudioModeTeam
}
