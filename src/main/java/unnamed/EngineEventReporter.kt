/*
 * Wraps an optional IEngineEvent, forwarding most calls to it and, when RtcTracker is enabled,
 * reporting timing events for join, role-switch and leave requests. Requests given to onJoin,
 * onRoleChanged and onLeave are stored, and later callbacks read them to report a follow-up event
 * whose delay is SystemClock.elapsedRealtime() minus the request's last value. Four flags let each
 * first-frame event report once until another callback resets it. onJoin, onRoleChanged, onLeave
 * and onWarning only update state or report, and do not forward to outerEvent.
 */
package unnamed

import android.os.SystemClock
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest

class EngineEventReporter(private val outerEvent: IEngineEvent?, private val config: RtcConfig?) :
    IEngineEvent, EngineEventListener {
    /**
     * Once-only guards for first-frame reports: onChannelMediaRelay clears the remote pair and
     * onNetworkQuality clears the local pair.
     */
    private var remoteAudioReported = false
    private var remoteVideoReported = false
    private var localAudioReported = false
    private var localVideoReported = false

    /**
     * Each stays null until set by onJoin, onRoleChanged or onLeave with tracking enabled;
     * joinRequest is cleared by onWarning and leaveChannel, roleRequest by switchRole,
     * leaveRequest by enableAudio and outer leaveChannel calls.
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

    override fun setLogLevel(level: Int) {
        outerEvent?.setLogLevel(level)
    }

    override fun enableLocalAudio(enabled: Boolean) {
        outerEvent?.enableLocalAudio(enabled)
    }

    override fun onUserJoined(uid: Long, elapsed: Int) {
        outerEvent?.onUserJoined(uid, elapsed)
    }

    override fun setMediaFlags(audioEnabled: Boolean, videoEnabled: Boolean, localAudioEnabled: Boolean) {
        outerEvent?.setMediaFlags(audioEnabled, videoEnabled, localAudioEnabled)
    }

    /**
     * Reports leave_callback for the stored leave request; if its last is 1000 and elapsedRealtime
     * is 1450, the delay is 450.
     */
    override fun enableAudio() {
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
        // Cleared whether or not a report was sent, so a second call reports nothing until onLeave
        // stores a new request.
        leaveRequest = null
        outerEvent?.enableAudio()
    }

    override fun onUserOffline(uid: Long, reason: Int) {
        outerEvent?.onUserOffline(uid, reason)
    }

    override fun muteAll(mute: Boolean) {
        outerEvent?.muteAll(mute)
    }

    override fun optUserTranscoding3(enable: Boolean, transcoding: TranscodingConfig) {
        outerEvent?.optUserTranscoding3(enable, transcoding)
    }

    /**
     * Reports local_first_audio_frame once per cycle, timed from the role request; with no stored
     * join request the channel falls back to LiveRoomType.xinyan, channelId to empty and uid to 0.
     */
    override fun onLeaveChannelStats() {
        val role = roleRequest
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
     * Dropping the join request stops every join-based report until the next onJoin stores one.
     */
    override fun onWarning(warn: Int) {
        joinRequest = null
    }

    override fun renewToken(token: String) {
        outerEvent?.renewToken(token)
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Long, elapsed: Long) {
        outerEvent?.onRejoinChannelSuccess(channel, uid, elapsed)
    }

    override fun onAudioVolumeIndication(url: String?, state: Int, errCode: Int) {
        outerEvent?.onAudioVolumeIndication(url, state, errCode)
    }

    /**
     * Only outer requests are reported and stored; the result is success even for a nonzero error,
     * which goes under code.
     */
    override fun onRoleChanged(request: RoleRequest?, error: Int) {
        if (request != null && request.outer && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - request.last
            RtcTracker.report(
                if (request.anchor) "switch_on" else "switch_off",
                "success",
                joinRequest?.channel ?: LiveRoomType.xinyan,
                config?.engineType,
                joinRequest?.channelId ?: "",
                (joinRequest?.uid ?: 0).toString(),
                request.id,
                request.milestone(),
                delay,
                mapOf("code" to error)
            )
            // Storing here lets onNetworkQuality, onLeaveChannelStats and onConnectionLost report
            // against this request.
            roleRequest = request
        }
    }

    /**
     * Only outer requests are reported and stored; a nonzero error still reports success, with the
     * error under code.
     */
    override fun onLeave(request: LeaveRequest?, error: Int) {
        if (request != null && request.outer && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - request.last
            RtcTracker.report(
                "leave",
                "success",
                request.channel,
                config?.engineType,
                request.channelId,
                request.uid.toString(),
                request.id,
                request.milestone(),
                delay,
                mapOf("code" to error)
            )
            // Kept so enableAudio can report leave_callback and then clear it.
            leaveRequest = request
        }
    }

    override fun switchRole(request: RoleRequest) {
        // Cleared before the new start, so follow-up callbacks report nothing until onRoleChanged
        // stores a request again.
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

    override fun switchRole(toAnchor: Boolean, channel: String) {
        outerEvent?.switchRole(toAnchor, channel)
    }

    /**
     * Resets both local first-frame flags before reporting, so the next onLeaveChannelStats and
     * onConnectionLost may report again.
     */
    override fun onNetworkQuality(oldRole: Int, newRole: Int) {
        val role = roleRequest
        localAudioReported = false
        localVideoReported = false
        // roleRequest is not cleared here, so each call reports the callback event again for the
        // same request.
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
        outerEvent?.onNetworkQuality(oldRole, newRole)
    }

    /**
     * Reports only the join request's identity, without delay or milestone; the error code is
     * still forwarded.
     */
    override fun onError(error: Int) {
        val join = joinRequest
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
        outerEvent?.onError(error)
    }

    /**
     * Reports local_first_video_frame once until onNetworkQuality rearms it, with the same
     * fallbacks as the audio case.
     */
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

    /**
     * Rearms both remote first-frame reports, which onStreamStats and onRemoteStats then send once
     * each.
     */
    override fun onChannelMediaRelay(channel: String, token: String, p2: Long, p3: Boolean) {
        remoteAudioReported = false
        remoteVideoReported = false
        outerEvent?.onChannelMediaRelay(channel, token, p2, p3)
    }

    override fun onClientRoleChanged(reason: Int) {
        val join = joinRequest
        if (RtcTracker.isEnabled() && join != null) {
            // Reported as connect_lost, with reason under the "reason" key.
            RtcTracker.report(
                "connect_lost",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                join.uid.toString(),
                join.id,
                ext = mapOf("reason" to reason)
            )
        }
        outerEvent?.onClientRoleChanged(reason)
    }

    override fun onStreamStats(uid: Long, elapsed: Long) {
        val join = joinRequest
        // The reported uid is the callback's uid, not joinRequest's.
        if (join != null && RtcTracker.isEnabled() && !remoteAudioReported) {
            // Timed from the join request's last; with last 2000 and elapsedRealtime 2600 the
            // delay is 600.
            val delay = SystemClock.elapsedRealtime() - join.last
            RtcTracker.report(
                "remote_first_audio_frame",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                uid.toString(),
                join.id,
                join.milestone(false),
                delay
            )
            remoteAudioReported = true
        }
        outerEvent?.onStreamStats(uid, elapsed)
    }

    /**
     * leaveRequest is cleared only for outer requests, but joinRequest for any leave, so
     * join-based reports stop after every leave call.
     */
    override fun leaveChannel(request: LeaveRequest) {
        request.takeIf { it.outer }?.let {
            leaveRequest = null
        }
        joinRequest = null
        outerEvent?.leaveChannel(request)
    }

    /**
     * With tracking off nothing is stored and joinRequest keeps its previous value.
     */
    override fun onJoin(request: JoinRequest?, error: Int) {
        request?.takeIf { RtcTracker.isEnabled() }?.let {
            val delay = SystemClock.elapsedRealtime() - it.last
            // Nonzero error gives result error, zero gives success; both carry the code.
            if (error != 0) {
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
                    mapOf("code" to error)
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
                    mapOf("code" to error)
                )
            }
            joinRequest = it
        }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        val join = joinRequest
        // Unlike the first-frame events, this has no once-only guard, so every state change is
        // reported with state and reason.
        if (RtcTracker.isEnabled() && join != null) {
            RtcTracker.report(
                "connect_changed",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                join.uid.toString(),
                join.id,
                ext = mapOf("state" to state, "reason" to reason)
            )
        }
        outerEvent?.onConnectionStateChanged(state, reason)
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Long, elapsed: Long) {
        // Forwards before reporting, unlike the other callbacks. The reported uid is the callback's uid.
        outerEvent?.onJoinChannelSuccess(channel, uid, elapsed)
        val join = joinRequest
        // No once-only guard here, so each callback reports join_callback while a join request is
        // stored.
        if (join != null && RtcTracker.isEnabled()) {
            val delay = SystemClock.elapsedRealtime() - join.last
            RtcTracker.report(
                "join_callback",
                "success",
                join.channel,
                config?.engineType,
                join.channelId,
                uid.toString(),
                join.id,
                join.milestone(false),
                delay
            )
        }
    }

    override fun onRemoteStats(uid: Long, width: Int, height: Int, elapsed: Long) {
        val join = joinRequest
        // Reported once until onChannelMediaRelay rearms it; width and height are forwarded but
        // not reported.
        if (join != null && RtcTracker.isEnabled() && !remoteVideoReported) {
            val delay = SystemClock.elapsedRealtime() - join.last
            RtcTracker.report(
                "remote_first_video_frame",
                "sdk",
                join.channel,
                config?.engineType,
                join.channelId,
                uid.toString(),
                join.id,
                join.milestone(false),
                delay
            )
            remoteVideoReported = true
        }
        outerEvent?.onRemoteStats(uid, width, height, elapsed)
    }
}
