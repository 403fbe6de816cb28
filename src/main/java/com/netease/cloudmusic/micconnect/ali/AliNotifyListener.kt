/*
 * Handles the Ali RTC engine's notification callbacks for remote users, first frames, media, auth
 * expiry and data-channel messages. Many overrides only call super or only log. The others log,
 * pass ids and numbers to iEngineEvent on the calling thread, and post playerEvent notifications
 * to uiHandler. uid strings become numbers through toLong or toInt, which throw on non-numeric
 * input; only the data-channel handler catches that, and the online and offline handlers map a
 * null uid to 0. Both auth-expiry callbacks send the same empty channel message, and only while
 * player has a non-empty current id and is in the channel.
 */
package com.netease.cloudmusic.micconnect.ali

import android.os.Handler
import android.text.TextUtils
import com.alivc.rtc.AliRtcEngine.AliRtcAudioAccompanyErrorCode
import com.alivc.rtc.AliRtcEngine.AliRtcAudioAccompanyStateCode
import com.alivc.rtc.AliRtcEngine.AliRtcAudioFileInfo
import com.alivc.rtc.AliRtcEngine.AliRtcAudioRouteType
import com.alivc.rtc.AliRtcEngine.AliRtcAudioTrack
import com.alivc.rtc.AliRtcEngine.AliRtcDataChannelMsg
import com.alivc.rtc.AliRtcEngine.AliRtcLocalAudioStats
import com.alivc.rtc.AliRtcEngine.AliRtcLocalVideoStats
import com.alivc.rtc.AliRtcEngine.AliRtcRemoteAudioStats
import com.alivc.rtc.AliRtcEngine.AliRtcRemoteVideoStats
import com.alivc.rtc.AliRtcEngine.AliRtcStats
import com.alivc.rtc.AliRtcEngine.AliRtcUserOfflineReason
import com.alivc.rtc.AliRtcEngine.AliRtcVideoReason
import com.alivc.rtc.AliRtcEngine.AliRtcVideoState
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack
import com.alivc.rtc.AliRtcEngineNotify
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import unnamed.RtcEventListener

// AliNotifyListener extends AliRtcEngineNotify
class AliNotifyListener(
    private val player: EnginePlayer,
    private val logger: RtcLogger,
    private val uiHandler: Handler,
    private val playerEvent: RtcEventListener,
    private var iEngineEvent: IEngineEvent
) : AliRtcEngineNotify() {

    /**
     * Like every override here whose body is a lone super call, this adds nothing to the base
     * class behaviour.
     */
    override fun onAudioAccompanyStateChanged(
        state: AliRtcAudioAccompanyStateCode?,
        reason: AliRtcAudioAccompanyErrorCode?
    ) {
        super.onAudioAccompanyStateChanged(state, reason)
    }

    override fun onAudioEffectFinished(soundId: Int) {
        super.onAudioEffectFinished(soundId)
    }

    override fun onAudioFileInfo(
        audioFileInfo: AliRtcAudioFileInfo?,
        errorNo: AliRtcAudioAccompanyErrorCode?
    ) {
        super.onAudioFileInfo(audioFileInfo, errorNo)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        super.onAudioFocusChange(focusChange)
    }

    /**
     * Only logs the new route; nothing reaches iEngineEvent or playerEvent.
     */
    override fun onAudioRouteChanged(routing: AliRtcAudioRouteType) {
        logger.logEvent("event", "audioRouteChanged", "routing", routing)
    }

    /**
     * The check runs on the UI thread when the runnable executes, so a player that has left or
     * lost its id by then gets no message; the same empty message is sent as in
     * onAuthInfoWillExpire.
     */
    override fun onAuthInfoExpired() {
        logger.logEvent("event", "authInfoExpired")
        uiHandler.post(object : Runnable {
            override fun run() {
                if (!TextUtils.isEmpty(player.getCurrentId()) && player.isInChannel()) {
                    playerEvent.onChannelMessage(player.getCurrentId(), "")
                }
            }
        })
    }

    /**
     * Logged as tokenPrivilegeWillExpire, but otherwise identical to onAuthInfoExpired.
     */
    override fun onAuthInfoWillExpire() {
        logger.logEvent("event", "tokenPrivilegeWillExpire")
        uiHandler.post(object : Runnable {
            override fun run() {
                if (!TextUtils.isEmpty(player.getCurrentId()) && player.isInChannel()) {
                    playerEvent.onChannelMessage(player.getCurrentId(), "")
                }
            }
        })
    }

    override fun onBye(reason: Int) {
        super.onBye(reason)
    }

    /**
     * Only logs; api goes under the "method" key and result under "params".
     */
    override fun onCalledApiExecuted(
        code: Int,
        api: String?,
        result: String?
    ) {
        logger.logEvent("event", "calledApiExecuted", "code", code, "method", api, "params", result)
    }

    override fun onChannelRelayEvent(code: Int) {
        super.onChannelRelayEvent(code)
    }

    override fun onChannelRelayStateChanged(
        state: Int,
        code: Int,
        msg: String?
    ) {
        super.onChannelRelayStateChanged(state, code, msg)
    }

    override fun onDataChannelMessage(
        uid: String?,
        msg: AliRtcDataChannelMsg?
    ) {
        super.onDataChannelMessage(uid, msg)
        // Parsing happens inside the runnable: a null uid sends nothing, and a non-numeric or
        // out-of-Int-range uid throws NumberFormatException, which the catch swallows along with
        // anything onRawData throws. A null msg still reports, with null data, and the second
        // argument is always 0.
        uiHandler.post(object : Runnable {
            override fun run() {
                try {
                    if (uid != null) {
                        playerEvent.onRawData(
                            uid.toInt(),
                            0,
                            if (msg == null) null else msg.data
                        )
                    }
                } catch (ignored: Throwable) {
                }
            }
        })
    }

    override fun onFirstAudioPacketReceived(uid: String, elapsed: Int) {
        logger.logEvent("event", "audioFirstRemoteFrame", "uid", uid, "elapsed", elapsed)
    }

    /**
     * Only calls iEngineEvent.onLeaveChannelStats; uid and elapsed are not used, and nothing is
     * logged or posted.
     */
    override fun onFirstAudioPacketSent(uid: String?, elapsed: Int) {
        iEngineEvent.onLeaveChannelStats()
    }

    override fun onFirstLocalVideoFrameDrawn(
        width: Int,
        height: Int,
        elapsed: Int
    ) {
        super.onFirstLocalVideoFrameDrawn(width, height, elapsed)
    }

    /**
     * uid is parsed twice, once on the calling thread for iEngineEvent and again in the runnable;
     * a non-numeric uid throws on the calling thread after the log line but before anything is
     * posted.
     */
    override fun onFirstRemoteAudioDecoded(
        uid: String,
        channel: AliRtcAudioTrack,
        elapsed: Int
    ) {
        logger.logEvent("event", "onFirstRemoteAudioDecoded", "uid", uid, "elapsed", elapsed)
        iEngineEvent.onStreamStats(uid.toLong(), elapsed.toLong())
        uiHandler.post(object : Runnable {
            override fun run() {
                playerEvent.onSeatChanged(uid.toLong(), elapsed)
            }
        })
    }

    override fun onFirstRemoteVideoFrameDrawn(
        uid: String?,
        track: AliRtcVideoTrack?,
        width: Int,
        height: Int,
        elapsed: Int
    ) {
        super.onFirstRemoteVideoFrameDrawn(uid, track, width, height, elapsed)
    }

    override fun onFirstVideoFrameReceived(
        uid: String,
        state: AliRtcVideoTrack,
        elapsed: Int
    ) {
        logger.logEvent("event", "videoFirstRemoteFrame", "uid", uid, "state", state, "elapsed", elapsed)
    }

    override fun onFirstVideoPacketReceived(
        uid: String?,
        track: AliRtcVideoTrack?,
        elapsed: Int
    ) {
        super.onFirstVideoPacketReceived(uid, track, elapsed)
    }

    override fun onFirstVideoPacketSent(
        uid: String?,
        track: AliRtcVideoTrack?,
        elapsed: Int
    ) {
        super.onFirstVideoPacketSent(uid, track, elapsed)
    }

    override fun onMediaRecordEvent(
        state: Int,
        msg: String?
    ) {
        super.onMediaRecordEvent(state, msg)
    }

    override fun onRemoteAudioAccompanyFinished(uid: String?) {
        super.onRemoteAudioAccompanyFinished(uid)
    }

    override fun onRemoteAudioAccompanyStarted(uid: String?) {
        super.onRemoteAudioAccompanyStarted(uid)
    }

    override fun onRemoteTrackAvailableNotify(
        uid: String?,
        audioTrack: AliRtcAudioTrack?,
        videoTrack: AliRtcVideoTrack?
    ) {
        super.onRemoteTrackAvailableNotify(uid, audioTrack, videoTrack)
    }

    /**
     * A null uid becomes 0, but a non-numeric one throws before the log line; reason falls back to
     * 0 when null, and the user is reported to playerEvent as onVideoState(userId, false, 0).
     */
    override fun onRemoteUserOffLineNotify(
        uid: String?,
        reason: AliRtcUserOfflineReason?
    ) {
        val userId = uid?.toLong() ?: 0
        logger.logEvent("event", "userOffline", "uid", uid, "reason", reason)
        iEngineEvent.onUserOffline(userId, reason?.value ?: 0)
        uiHandler.post(object : Runnable {
            override fun run() {
                playerEvent.onVideoState(userId, false, 0)
            }
        })
    }

    /**
     * Mirrors the offline handler with true in place of false and elapsed passed on; e.g. uid "42"
     * gives onUserJoined(42, elapsed) and onVideoState(42, true, 0).
     */
    override fun onRemoteUserOnLineNotify(uid: String?, elapsed: Int) {
        val userId = uid?.toLong() ?: 0
        logger.logEvent("event", "userJoined", "uid", uid, "elapsed", elapsed)
        iEngineEvent.onUserJoined(userId, elapsed)
        uiHandler.post(object : Runnable {
            override fun run() {
                playerEvent.onVideoState(userId, true, 0)
            }
        })
    }

    override fun onRemoteVideoChanged(
        uid: String?,
        track: AliRtcVideoTrack?,
        state: AliRtcVideoState?,
        reason: AliRtcVideoReason?
    ) {
        super.onRemoteVideoChanged(uid, track, state, reason)
    }

    override fun onRtcLocalAudioStats(stats: AliRtcLocalAudioStats?) {
        super.onRtcLocalAudioStats(stats)
    }

    override fun onRtcLocalVideoStats(stats: AliRtcLocalVideoStats?) {
        super.onRtcLocalVideoStats(stats)
    }

    override fun onRtcRemoteAudioStats(stats: AliRtcRemoteAudioStats?) {
        super.onRtcRemoteAudioStats(stats)
    }

    override fun onRtcRemoteVideoStats(stats: AliRtcRemoteVideoStats?) {
        super.onRtcRemoteVideoStats(stats)
    }

    override fun onUserAudioInterruptedBegin(uid: String?) {
        super.onUserAudioInterruptedBegin(uid)
    }

    override fun onUserAudioInterruptedEnded(uid: String?) {
        super.onUserAudioInterruptedEnded(uid)
    }

    /**
     * Logs one preformatted message rather than key/value pairs; muted reaches onSpeakingChanged
     * unchanged, whereas onUserVideoMuted inverts its flag.
     */
    override fun onUserAudioMuted(uid: String, muted: Boolean) {
        logger.logEvent("EnginePlayer", "onUserMuteAudio. uid=$uid, muted=$muted")
        uiHandler.post(object : Runnable {
            override fun run() {
                playerEvent.onSpeakingChanged(uid.toLong(), muted)
            }
        })
    }

    /**
     * Only logs; enabling or disabling video is not forwarded.
     */
    override fun onUserVideoEnabled(uid: String, enabled: Boolean) {
        logger.logEvent("event", "videoUserEnable", "uid", uid, "enabled", enabled)
    }

    override fun onUserVideoMuted(uid: String, muted: Boolean) {
        logger.logEvent("event", "videoUserMute", "uid", uid, "muted", muted)
        uiHandler.post(object : Runnable {
            override fun run() {
                // The flag is inverted, so muted = true reaches onUserMuted as false and muted =
                // false as true.
                playerEvent.onUserMuted(uid.toLong(), !muted)
            }
        })
    }

    override fun onUserWillBecomeActive(uid: String?) {
        super.onUserWillBecomeActive(uid)
    }

    override fun onUserWillResignActive(uid: String?) {
        super.onUserWillResignActive(uid)
    }

    override fun onVideoResolutionChanged(
        uid: String,
        track: AliRtcVideoTrack?,
        width: Int,
        height: Int
    ) {
        // Width and height go to iEngineEvent.onRemoteStats with a fixed 0L and, on the UI thread,
        // to onVolumeChanged; a uid that does not parse as Long throws here, before anything is
        // posted or logged.
        iEngineEvent.onRemoteStats(uid.toLong(), width, height, 0L)
        uiHandler.post(object : Runnable {
            override fun run() {
                playerEvent.onVolumeChanged(uid.toLong(), width, height)
            }
        })
        logger.logEvent("event", "videoSizeChanged", "uid", uid, "width", width, "heightw", height)
    }

    /**
     * Overall engine stats are not forwarded anywhere; only super is called.
     */
    override fun onAliRtcStats(stats: AliRtcStats?) {
        super.onAliRtcStats(stats)
    }
}
