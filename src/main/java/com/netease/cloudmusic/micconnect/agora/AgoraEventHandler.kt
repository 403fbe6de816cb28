/*
 * Receives Agora engine callbacks on the engine's thread and fans each one out to three places.
 * Most events are logged through RtcLogger as key/value pairs with an "event" key. Many are
 * forwarded synchronously to IEngineEvent. Listener calls and EnginePlayer state changes are
 * posted to uiHandler, so they run later on that handler's thread. Join and leave flip the
 * player's in-channel flag and then run and clear the player's queued pending tasks. Network
 * quality, RTC stats, local video stats and warnings also feed the logger's stats collector.
 */
package com.netease.cloudmusic.micconnect.agora

import android.os.Handler
import android.text.TextUtils
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.toMicRtcStats
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import io.agora.rtc.IRtcEngineEventHandler
import unnamed.RtcEventListener
import unnamed.SpeakerVolumeWrapper

/**
 * player holds channel state and pending tasks, logger records events and stats, uiHandler is the
 * thread all playerEvent work is posted to, and iEngineEvent receives direct calls.
 */
internal class AgoraEventHandler(
    private val player: EnginePlayer,
    private val logger: RtcLogger,
    private val uiHandler: Handler,
    private val playerEvent: RtcEventListener,
    private val iEngineEvent: IEngineEvent,
) : IRtcEngineEventHandler() {

    override fun onAudioMixingFinished() {
        logger.logEvent("event", "localAudioMixingFinished")
        uiHandler.post {
            playerEvent.onDisconnected()
        }
    }

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        logger.logEvent(
            "event", "localAudioMixingStateChanged",
            "state", state, "errorCode", errorCode
        )
        uiHandler.post {
            playerEvent.onAudioMixingStateChanged(state, errorCode)
        }
    }

    /**
     * A null or empty speaker array posts nothing. Conversion to SpeakerVolumeWrapper happens
     * inside the posted block, with each uid widened to Long.
     */
    override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
        speakers?.let {
            if (it.isNotEmpty()) {
                uiHandler.post {
                    val rs = Array(it.size) { index ->
                        SpeakerVolumeWrapper(
                            it[index].uid.toLong(),
                            it[index].volume,
                            it[index].vad,
                            it[index].channelId,
                        )
                    }
                    playerEvent.onSpeakersChanged(rs)
                }
            }
        }
    }

    /**
     * The UI block updates the player's anchor flag before either listener hears of the change.
     */
    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        logger.logEvent("event", "clientRoleChanged", "newRole", newRole, "oldRole", oldRole)
        uiHandler.post {
            // role 1 is the broadcaster
            player.setAnchor(newRole == 1)
            iEngineEvent.onNetworkQuality(oldRole, newRole)
            playerEvent.onRoleChanged(0L, oldRole, newRole)
        }
    }

    /**
     * iEngineEvent is called immediately on the callback thread, while the listener calls and the
     * in-channel reset wait for the UI post.
     */
    override fun onConnectionLost() {
        logger.logEvent("event", "connectionLost")
        iEngineEvent.onClientRoleChanged(0)
        uiHandler.post {
            playerEvent.onWarningCode(-1)
            playerEvent.onJoinSuccess()
            player.setInChannel(false)
        }
    }

    /**
     * For state 5 with reason 3, two events are logged: connectionStateChanged here and
     * connectionLost inside onConnectionLost.
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        logger.logEvent("event", "connectionStateChanged", "state", state, "reason", reason)
        iEngineEvent.onConnectionStateChanged(state, reason);
        // connection failed because joining the channel failed
        if (state == 5 && reason == 3) {
            onConnectionLost()
        }
    }

    override fun onError(err: Int) {
        logger.logEvent("event", "error", "err", err)
        iEngineEvent.onError(err);
        uiHandler.post {
            playerEvent.onError(err)
        }
    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        logger.logEvent("event", "audioFirstRemoteFrame", "uid", uid, "elapsed", elapsed)
        iEngineEvent.onStreamStats(uid.toLong(), elapsed.toLong())
        uiHandler.post {
            playerEvent.onSeatChanged(uid.toLong(), elapsed)
        }
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        logger.logEvent(
            "event", "videoFirstRemoteFrame",
            "uid", uid, "width", width, "height", height, "elapsed", elapsed
        )
        iEngineEvent.onRemoteStats(uid.toLong(), width, height, elapsed.toLong());
        uiHandler.post {
            playerEvent.onVolumeChanged(uid.toLong(), width, height)
        }
    }

    /**
     * The in-channel flag is set before the pending tasks run, so tasks that check isInChannel see
     * the joined state. The tasks run in iteration order and the list is cleared only after all of
     * them have run.
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        logger.logEvent("event", "joinChannel", "uid", uid, "elapsed", elapsed)
        iEngineEvent.onJoinChannelSuccess(channel, uid.toLong(), elapsed.toLong());
        uiHandler.post {
            player.setInChannel(true)
            if (!player.getPendingTasks().isEmpty()) {
                val iterator: Iterator<Runnable> = player.getPendingTasks().iterator()
                while (iterator.hasNext()) {
                    iterator.next().run()
                }
                player.getPendingTasks().clear()
            }
            playerEvent.onTokenResult(channel, uid.toLong(), elapsed)
        }
    }

    /**
     * This follows the same drain as a join, but with the flag cleared first. The stats object is
     * passed to the listener as received.
     */
    override fun onLeaveChannel(stats: RtcStats?) {
        logger.logEvent("event", "leaveChannel")
        iEngineEvent.enableAudio();
        uiHandler.post {
            player.setInChannel(false)
            if (!player.getPendingTasks().isEmpty()) {
                val iterator: Iterator<Runnable> = player.getPendingTasks().iterator()
                while (iterator.hasNext()) {
                    iterator.next().run()
                }
                player.getPendingTasks().clear()
            }
            playerEvent.onStatsUpdated(stats)
        }
    }

    /**
     * Only state 2 reaches iEngineEvent; every state is logged.
     */
    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        logger.logEvent("event", "audioLocalState", "state", state, "error", error)
        if (state == 2) {
            iEngineEvent.onLeaveChannelStats()
        }
    }

    override fun onLocalVideoStateChanged(state: Int, error: Int) {
        logger.logEvent("event", "videoLocalState", "state", state, "error", error)
        if (state == 2) {
            iEngineEvent.onConnectionLost()
        }
    }

    /**
     * Only uid 0 feeds the logger's collector, while every uid is forwarded. This callback is
     * neither logged nor posted: the listener is called directly on the engine thread.
     */
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        if (uid == 0) {
            logger.onNetworkQuality(txQuality, rxQuality)
        }
        playerEvent.onAudioLevel(uid.toLong(), txQuality, rxQuality)
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        logger.logEvent("event", "rejoinChannel", "uid", uid, "elapsed", elapsed)
        iEngineEvent.onRejoinChannelSuccess(channel, uid.toLong(), elapsed.toLong());
        uiHandler.post {
            player.setInChannel(true)
            playerEvent.onJoinChannel(channel, uid.toLong(), elapsed)
        }
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        logger.logEvent(
            "event", "audioRemoteState",
            "uid", uid, "state", state, "reason", reason, "elapsed", elapsed
        )
        uiHandler.post {
            playerEvent.onSeatStatus(uid.toLong(), state, reason)
        }
    }

    /**
     * This is also delivered on the engine thread rather than through uiHandler, and it is not
     * logged.
     */
    override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
        playerEvent.onRemoteAudioStats(stats)
    }

    /**
     * The UI post is queued before the event is logged; the order only matters for timing, not
     * content.
     */
    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        uiHandler.post {
            playerEvent.onRoleChanged(uid.toLong(), state, reason)
        }
        logger.logEvent(
            "event", "videoRemoteState",
            "uid", uid, "state", state, "reason", reason, "elapsed", elapsed
        )
    }

    /**
     * toMicRtcStats runs inside the posted block; a null stats gives the listener null. The raw
     * stats also go to the logger's collector.
     */
    override fun onRtcStats(stats: RtcStats?) {
        uiHandler.post {
            playerEvent.onMicStats(stats?.toMicRtcStats())
        }
        logger.onRtcStats(stats)
    }

    /**
     * States other than 2 and 0 are only logged and forwarded to iEngineEvent, with no UI post.
     */
    override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
        logger.logEvent(
            "event", "onRtmpStreamingStateChanged",
            "url", url, "state", state, "errCode", errCode
        )
        iEngineEvent.onAudioVolumeIndication(url, state, errCode);
        // 2: publishing is running, 0: publishing is idle
        if (state == 2) {
            uiHandler.post {
                playerEvent.onChannelState(true, url)
            }
        } else if (state == 0) {
            uiHandler.post {
                playerEvent.onChannelState(false, url)
            }
        }
    }

    /**
     * The check runs on the UI thread when the post executes. The token is dropped if by then the
     * current id is empty or the player has left the channel.
     */
    override fun onTokenPrivilegeWillExpire(token: String?) {
        logger.logEvent("event", "tokenPrivilegeWillExpire")
        uiHandler.post {
            if (!TextUtils.isEmpty(player.getCurrentId()) && player.isInChannel()) {
                playerEvent.onChannelMessage(player.getCurrentId(), token)
            }
        }
    }

    override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
        uiHandler.post {
            playerEvent.onUserMuted(uid.toLong(), enabled)
        }
        logger.logEvent("event", "videoUserEnable", "uid", uid, "enabled", enabled)
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        logger.logEvent("event", "userJoined", "uid", uid, "elapsed", elapsed)
        iEngineEvent.onUserJoined(uid.toLong(), elapsed);
        uiHandler.post {
            playerEvent.onVideoState(uid.toLong(), true, 0)
        }
    }

    /**
     * This passes a single pair with key "EnginePlayer", so there is no "event" key. A debug build
     * with roomId "123" prints "123(…), null(EnginePlayer=onUserMuteAudio. uid=7, muted=true)".
     */
    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        logger.logEvent("EnginePlayer", "onUserMuteAudio. uid=$uid, muted=$muted")
        uiHandler.post {
            playerEvent.onSpeakingChanged(uid.toLong(), muted)
        }
    }

    /**
     * Only logged; no listener is told.
     */
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        logger.logEvent("event", "videoUserMute", "uid", uid, "muted", muted)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        logger.logEvent("event", "userOffline", "uid", uid, "reason", reason)
        iEngineEvent.onUserOffline(uid.toLong(), reason);
        uiHandler.post {
            playerEvent.onVideoState(uid.toLong(), false, 0);
        }
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        uiHandler.post {
            playerEvent.onVolumeChanged(uid.toLong(), width, height)
        }
        logger.logEvent(
            "event", "videoSizeChanged",
            "uid", uid, "width", width, "height", height, "rotation", rotation
        )
    }

    /**
     * The code is not logged here. It is held by the collector and appears in the warning event on
     * the logger's next tick.
     */
    override fun onWarning(code: Int) {
        logger.onWarning(code)
        uiHandler.post {
            playerEvent.onWarning(code)
        }
    }

    /**
     * Posted without logging.
     */
    override fun onAudioEffectFinished(code: Int) {
        uiHandler.post {
            playerEvent.onAudioEffectFinished(code)
        }
    }

    override fun onAudioRouteChanged(routing: Int) {
        logger.logEvent("event", "audioRouteChanged", "routing", routing);
    }

    override fun onLocalVideoStats(stats: LocalVideoStats?) {
        logger.onLocalVideoStats(stats);
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
        super.onRemoteVideoStats(stats)
    }

    override fun onRequestToken() {
        logger.logEvent("event", "requestToken")
    }

    /**
     * Stream data is posted without logging.
     */
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        uiHandler.post {
            playerEvent.onDataReceived(uid.toLong(), streamId, data)
        }
    }

    /**
     * All five values are forwarded, with uid widened to Long.
     */
    override fun onStreamMessageError(
        uid: Int,
        streamId: Int,
        error: Int,
        missed: Int,
        cached: Int,
    ) {
        uiHandler.post {
            playerEvent.onNetworkQuality(uid.toLong(), streamId, error, missed, cached)
        }
    }

    /**
     * This callback and the one below are only logged.
     */
    override fun onStreamPublished(url: String?, error: Int) {
        logger.logEvent("event", "streamPublished", "url", url, "error", error);
    }

    override fun onStreamUnpublished(url: String?) {
        logger.logEvent("event", "streamUnpublished", "url", url);
    }
}
