// Stand-in for the RTC SDK's NERtcAudioFrameObserver (com.netease.lava.nertc.sdk.audio): receives the PCM audio frames
// of the channel (the stand-in has no audio device and sends none).
package com.netease.lava.nertc.sdk.audio;

public interface NERtcAudioFrameObserver {
    void onRecordFrame(NERtcAudioFrame frame);

    void onRecordSubStreamAudioFrame(NERtcAudioFrame frame);

    void onPlaybackFrame(NERtcAudioFrame frame);

    void onPlaybackAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame);

    void onPlaybackAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame, long channelId);

    void onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(long userId, NERtcAudioFrame frame, long channelId);

    void onMixedAudioFrame(NERtcAudioFrame frame);
}
