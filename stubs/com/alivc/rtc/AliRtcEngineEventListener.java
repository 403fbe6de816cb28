// Stand-in for the Alibaba Cloud RTC engine (com.alivc.rtc): a plain engine with no media, no network.
package com.alivc.rtc;

import com.alivc.rtc.AliRtcEngine.*;

/** Engine events; the stand-in engine reports only the results of the calls the app makes. */
public abstract class AliRtcEngineEventListener {
    public void OnLocalDeviceException(AliRtcEngineLocalDeviceType deviceType, AliRtcEngineLocalDeviceExceptionType exceptionType, String message) { }
    public void onAudioSubscribeStateChanged(String uid, AliRtcSubscribeState oldState, AliRtcSubscribeState state, int errCode, String channelId) { }
    public void onConnectionStatusChange(AliRtcConnectionStatus state, AliRtcConnectionStatusChangeReason reason) { }
    public void onJoinChannelResult(int result, String channel, String userId, int elapsed) { }
    public void onLeaveChannelResult(int result, AliRtcStats stats) { }
    public void onOccurError(int errorCode, String message) { }
    public void onOccurWarning(int warnCode, String warn) { }
    public void onUpdateRoleNotify(AliRTCSdkClientRole oldRole, AliRTCSdkClientRole newRole) { }
    public void onVideoPublishStateChanged(AliRtcPublishState oldState, AliRtcPublishState newState, int elapsed, String channel) { }
    public void onVideoSubscribeStateChanged(String uid, AliRtcSubscribeState oldState, AliRtcSubscribeState state, int elapsed, String cahnnelId) { }
    public void onAudioPublishStateChanged(AliRtcPublishState oldState, AliRtcPublishState state, int elapsed, String channelId) { }
}
