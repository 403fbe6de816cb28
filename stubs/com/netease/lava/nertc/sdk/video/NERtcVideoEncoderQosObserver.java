// Stand-in for the RTC SDK's NERtcVideoEncoderQosObserver (com.netease.lava.nertc.sdk.video): hears of the encoder's
// bitrate changes; the app sets none.
package com.netease.lava.nertc.sdk.video;

public interface NERtcVideoEncoderQosObserver {
}
