// Stand-in for the RTC SDK's NERtcAudioProcessObserver (com.netease.lava.nertc.sdk.audio): hook into the audio
// processing chain; the app sets none.
package com.netease.lava.nertc.sdk.audio;

public interface NERtcAudioProcessObserver {
}
