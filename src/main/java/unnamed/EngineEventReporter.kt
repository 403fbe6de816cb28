package unnamed

import android.os.SystemClock
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest

/**
 * Forwards most calls to outerEvent. When RtcTracker is enabled it also reports join, role and
 * leave timings, with delay as elapsedRealtime minus the request's last.
 */
class EngineEventReporter(private val outerEvent: IEngineEvent?, private val config: RtcConfig?) :
    IEngineEvent, EngineEventListener {
    /**
     * Each flag limits its first-frame report to once. The remote flags are reset in
     * onChannelMediaRelay and the local flags in onNetworkQuality.
     */
    private var remoteAudioReported = false
    private var remoteVideoReported = false
    private var localAudioReported = false
    private var localVideoReported = false

    /**
     * Set only by onJoin while tracking is enabled, and cleared by onWarning and leaveChannel.
     * Reports made without it fall back to xinyan, an empty channelId and uid 0.
     */
    private var joinRequest: JoinRequest? = null
    private var roleRequest: RoleRequest? = null
    private var leaveRequest: LeaveRequest? = null

    override fun joinChannel(engineType: VoiceProvider, channel: LiveRoomType) {
        outerEvent?.joinChannel(engineType, channel)
    }

    override fun release() {
        outerEvent?.release()
    }

    override fun setLogLevel(p0: Int) {
        outerEvent?.setLogLevel(p0)
    }

    override fun enableLocalAudio(p0: Boolean) {
        outerEvent?.enableLocalAudio(p0)
    }

    override fun onUserJoined(p0: Long, p1: Int) {
        outerEvent?.onUserJoined(p0, p1)
    }

    override fun setMediaFlags(p0: Boolean, p1: Boolean, p2: Boolean) {
        outerEvent?.setMediaFlags(p0, p1, p2)
    }

    override fun enableAudio() {
        // Reports leave_callback for the leave stored in onLeave, then clears it so it is reported
        // only once.
        val leave = leaveRequest
        if (leave != null && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - leave.last
            RtcTracker.report(
                "leave_callback",
                "success",
                leave.channel,
                config?.engineType,
                leave.channelId,
                leave.uid.toString(),
                leave.id,
                leave.milestone(false),
                delay
            )
        }
        leaveRequest = null
        outerEvent?.enableAudio()
    }

    override fun onUserOffline(p0: Long, p1: Int) {
        outerEvent?.onUserOffline(p0, p1)
    }

    override fun muteAll(p0: Boolean) {
        outerEvent?.muteAll(p0)
    }

    override fun optUserTranscoding3(p0: Boolean, transcoding: TranscodingConfig) {
        outerEvent?.optUserTranscoding3(p0, transcoding)
    }

    override fun onLeaveChannelStats() {
        val role = roleRequest
        // Reports local_first_audio_frame only once per reset of localAudioReported, and only
        // while a role request is stored.
        if (role != null && !localAudioReported && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - role.last
            RtcTracker.report(
                "local_first_audio_frame",
                "sdk",
                joinRequest?.channel ?: LiveRoomType.xinyan,
                config?.engineType,
                joinRequest?.channelId ?: "",
                (joinRequest?.uid ?: 0).toString(),
                role.id,
                role.milestone(false),
                delay
            )
            localAudioReported = true
        }
        outerEvent?.onLeaveChannelStats()
    }

    /**
     * Clears the join state and is not forwarded to outerEvent.
     */
    override fun onWarning(p0: Int) {
        joinRequest = null
    }

    override fun renewToken(token: String) {
        outerEvent?.renewToken(token)
    }

    override fun onRejoinChannelSuccess(p0: String?, p1: Long, p2: Long) {
        outerEvent?.onRejoinChannelSuccess(p0, p1, p2)
    }

    override fun onAudioVolumeIndication(p0: String?, p1: Int, p2: Int) {
        outerEvent?.onAudioVolumeIndication(p0, p1, p2)
    }

    override fun onRoleChanged(p0: RoleRequest?, p1: Int) {
        // Only outer requests are tracked. roleRequest is stored only when tracking is enabled, so
        // later role callbacks report nothing while tracking is off.
        if (p0 != null && p0.outer && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - p0.last
            RtcTracker.report(
                if (p0.anchor) "switch_on" else "switch_off",
                "success",
                joinRequest?.channel ?: LiveRoomType.xinyan,
                config?.engineType,
                joinRequest?.channelId ?: "",
                (joinRequest?.uid ?: 0).toString(),
                p0.id,
                p0.milestone(),
                delay,
                mapOf("code" to p1)
            )
            roleRequest = p0
        }
    }

    override fun onLeave(p0: LeaveRequest?, p1: Int) {
        // Stored only for outer requests with tracking enabled; enableAudio then reports and
        // clears it.
        if (p0 != null && p0.outer && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - p0.last
            RtcTracker.report(
                "leave",
                "success",
                p0.channel,
                config?.engineType,
                p0.channelId,
                p0.uid.toString(),
                p0.id,
                p0.milestone(),
                delay,
                mapOf("code" to p1)
            )
            leaveRequest = p0
        }
    }

    override fun switchRole(request: RoleRequest) {
        // Drops the previous role first, so callbacks until onRoleChanged cannot report against a
        // stale request.
        roleRequest = null
        request.takeIf { it.outer }?.takeIf { RtcTracker.isEnabled() }?.let {
            val delay = SystemClock.elapsedRealtime() - it.last
            RtcTracker.report(
                if (it.anchor) "switch_on" else "switch_off",
                "start",
                joinRequest?.channel ?: LiveRoomType.xinyan,
                config?.engineType,
                joinRequest?.channelId ?: "",
                (joinRequest?.uid ?: 0).toString(),
                it.id,
                it.milestone(),
                delay
            )
        }
        outerEvent?.switchRole(request)
    }

    override fun switchRole(p0: Boolean, p1: String) {
        outerEvent?.switchRole(p0, p1)
    }

    override fun onNetworkQuality(p0: Int, p1: Int) {
        val role = roleRequest
        // Resets the local first-frame flags before reporting, so the next local audio and video
        // frame events report again.
        localAudioReported = false
        localVideoReported = false
        if (role != null && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - role.last
            RtcTracker.report(
                if (role.anchor) "switch_on_callback" else "switch_off_callback",
                "success",
                joinRequest?.channel ?: LiveRoomType.xinyan,
                config?.engineType,
                joinRequest?.channelId ?: "",
                (joinRequest?.uid ?: 0).toString(),
                role.id,
                role.milestone(false),
                delay
            )
        }
        outerEvent?.onNetworkQuality(p0, p1)
    }

    override fun onError(p0: Int) {
        val join = joinRequest
        // Error reports carry no delay or milestone and are skipped when no join is stored.
        if (RtcTracker.isEnabled() && join != null) {
            RtcTracker.report(
                "error",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                join.uid.toString(),
                join.id,
            )
        }
        outerEvent?.onError(p0)
    }

    override fun onConnectionLost() {
        val role = roleRequest
        if (role != null && !localVideoReported && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - role.last
            RtcTracker.report(
                "local_first_video_frame",
                "sdk",
                joinRequest?.channel ?: LiveRoomType.xinyan,
                config?.engineType,
                joinRequest?.channelId ?: "",
                (joinRequest?.uid ?: 0).toString(),
                role.id,
                role.milestone(false),
                delay
            )
            localVideoReported = true
        }
        outerEvent?.onConnectionLost()
    }

    override fun onChannelMediaRelay(channel: String, token: String, p2: Long, p3: Boolean) {
        // Resets the remote flags so the next remote first frames are reported again.
        remoteAudioReported = false
        remoteVideoReported = false
        outerEvent?.onChannelMediaRelay(channel, token, p2, p3)
    }

    override fun onClientRoleChanged(p0: Int) {
        val join = joinRequest
        if (RtcTracker.isEnabled() && join != null) {
            // Reported as connect_lost with p0 as the reason.
            RtcTracker.report(
                "connect_lost",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                join.uid.toString(),
                join.id,
                ext = mapOf("reason" to p0)
            )
        }
        outerEvent?.onClientRoleChanged(p0)
    }

    override fun onStreamStats(p0: Long, p1: Long) {
        val join = joinRequest
        // The reported uid comes from p0, not from joinRequest.
        if (join != null && RtcTracker.isEnabled() && !remoteAudioReported) {
            val delay = SystemClock.elapsedRealtime() - join.last
            RtcTracker.report(
                "remote_first_audio_frame",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                p0.toString(),
                join.id,
                join.milestone(false),
                delay
            )
            remoteAudioReported = true
        }
        outerEvent?.onStreamStats(p0, p1)
    }

    override fun leaveChannel(request: LeaveRequest) {
        // Only an outer leave clears the pending leaveRequest. joinRequest is always cleared.
        request.takeIf { it.outer }?.let {
            leaveRequest = null
        }
        joinRequest = null
        outerEvent?.leaveChannel(request)
    }

    override fun onJoin(p0: JoinRequest?, p1: Int) {
        p0?.takeIf { RtcTracker.isEnabled() }?.let {
            val delay = SystemClock.elapsedRealtime() - it.last
            // A non-zero code is reported as a join error and zero as success; both include the
            // code.
            if (p1 != 0) {
                RtcTracker.report(
                    "join",
                    "error",
                    it.channel,
                    config?.engineType,
                    it.channelId,
                    it.uid.toString(),
                    it.id,
                    it.milestone(),
                    delay,
                    mapOf("code" to p1)
                )
            } else {
                RtcTracker.report(
                    "join",
                    "success",
                    it.channel,
                    config?.engineType,
                    it.channelId,
                    it.uid.toString(),
                    it.id,
                    it.milestone(),
                    delay,
                    mapOf("code" to p1)
                )
            }
            // Stored only when tracking is enabled, so every join-based report depends on it.
            joinRequest = it
        }
    }

    override fun onConnectionStateChanged(p0: Int, p1: Int) {
        val join = joinRequest
        if (RtcTracker.isEnabled() && join != null) {
            RtcTracker.report(
                "connect_changed",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                join.uid.toString(),
                join.id,
                ext = mapOf("state" to p0, "reason" to p1)
            )
        }
        outerEvent?.onConnectionStateChanged(p0, p1)
    }

    override fun onJoinChannelSuccess(p0: String?, p1: Long, p2: Long) {
        // Forwards before reporting, unlike the other callbacks. The reported uid comes from p1.
        outerEvent?.onJoinChannelSuccess(p0, p1, p2)
        val join = joinRequest
        if (join != null && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - join.last
            RtcTracker.report(
                "join_callback",
                "success",
                join.channel,
                config?.engineType,
                join.channelId,
                p1.toString(),
                join.id,
                join.milestone(false),
                delay
            )
        }
    }

    override fun onRemoteStats(p0: Long, p1: Int, p2: Int, p3: Long) {
        val join = joinRequest
        // Reports remote_first_video_frame only once until onChannelMediaRelay resets the flag.
        if (join != null && RtcTracker.isEnabled() && !remoteVideoReported) {
            val delay = SystemClock.elapsedRealtime() - join.last
            RtcTracker.report(
                "remote_first_video_frame",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                p0.toString(),
                join.id,
                join.milestone(false),
                delay
            )
            remoteVideoReported = true
        }
        outerEvent?.onRemoteStats(p0, p1, p2, p3)
    }
}
