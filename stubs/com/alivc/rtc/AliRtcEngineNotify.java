// Stand-in for the Alibaba Cloud RTC engine (com.alivc.rtc): a plain engine with no media, no network.
package com.alivc.rtc;

import com.alivc.rtc.AliRtcEngine.*;

/** Engine notifications about remote users and media; the stand-in engine has none to send. */
public abstract class AliRtcEngineNotify {
    public void onAudioAccompanyStateChanged(AliRtcAudioAccompanyStateCode state, AliRtcAudioAccompanyErrorCode reason) { }
    public void onAudioEffectFinished(int soundId) { }
    public void onAudioFileInfo(AliRtcAudioFileInfo audioFileInfo, AliRtcAudioAccompanyErrorCode errorNo) { }
    public void onAudioFocusChange(int focusChange) { }
    public void onAudioRouteChanged(AliRtcAudioRouteType routing) { }
    public void onAuthInfoExpired() { }
    public void onAuthInfoWillExpire() { }
    public void onBye(int reason) { }
    public void onCalledApiExecuted(int code, String api, String result) { }
    public void onChannelRelayEvent(int code) { }
    public void onChannelRelayStateChanged(int state, int code, String msg) { }
    public void onDataChannelMessage(String uid, AliRtcDataChannelMsg msg) { }
    public void onFirstAudioPacketReceived(String uid, int elapsed) { }
    public void onFirstAudioPacketSent(String uid, int elapsed) { }
    public void onFirstLocalVideoFrameDrawn(int width, int height, int elapsed) { }
    public void onFirstRemoteAudioDecoded(String uid, AliRtcAudioTrack channel, int elapsed) { }
    public void onFirstRemoteVideoFrameDrawn(String uid, AliRtcVideoTrack track, int width, int height, int elapsed) { }
    public void onFirstVideoFrameReceived(String uid, AliRtcVideoTrack state, int elapsed) { }
    public void onFirstVideoPacketReceived(String uid, AliRtcVideoTrack track, int elapsed) { }
    public void onFirstVideoPacketSent(String uid, AliRtcVideoTrack track, int elapsed) { }
    public void onMediaRecordEvent(int state, String msg) { }
    public void onRemoteAudioAccompanyFinished(String uid) { }
    public void onRemoteAudioAccompanyStarted(String uid) { }
    public void onRemoteTrackAvailableNotify(String uid, AliRtcAudioTrack audioTrack, AliRtcVideoTrack videoTrack) { }
    public void onRemoteUserOffLineNotify(String uid, AliRtcUserOfflineReason reason) { }
    public void onRemoteUserOnLineNotify(String uid, int elapsed) { }
    public void onRemoteVideoChanged(String uid, AliRtcVideoTrack track, AliRtcVideoState state, AliRtcVideoReason reason) { }
    public void onRtcLocalAudioStats(AliRtcLocalAudioStats stats) { }
    public void onRtcLocalVideoStats(AliRtcLocalVideoStats stats) { }
    public void onRtcRemoteAudioStats(AliRtcRemoteAudioStats stats) { }
    public void onRtcRemoteVideoStats(AliRtcRemoteVideoStats stats) { }
    public void onUserAudioInterruptedBegin(String uid) { }
    public void onUserAudioInterruptedEnded(String uid) { }
    public void onUserAudioMuted(String uid, boolean muted) { }
    public void onUserVideoEnabled(String uid, boolean enabled) { }
    public void onUserVideoMuted(String uid, boolean muted) { }
    public void onUserWillBecomeActive(String uid) { }
    public void onUserWillResignActive(String uid) { }
    public void onVideoResolutionChanged(String uid, AliRtcVideoTrack track, int width, int height) { }
    public void onAliRtcStats(AliRtcStats stats) { }
}
