/*
 * Declares one contract that mixes commands sent to the voice engine, such as joining, leaving,
 * renewing tokens, muting and switching roles, with on-prefixed callbacks that report connection
 * state, remote users, statistics, warnings and errors. Leave and role switches pass request
 * objects that carry uid, source and timing data, while join passes only a provider and a room
 * type. Every member except joinChannel carries @Suppress("EmptyMethod"), which only silences the
 * inspection for implementations left empty.
 */
package com.netease.cloudmusic.imicconnect.meta

import unnamed.LiveRoomType
import unnamed.TranscodingConfig
import unnamed.VoiceProvider

interface IEngineEvent {

    fun joinChannel(provider: VoiceProvider, channelType: LiveRoomType)

    @Suppress("EmptyMethod")
    fun onJoinChannelSuccess(channel: String?, uid: Long, elapsed: Long)

    @Suppress("EmptyMethod")
    fun onRejoinChannelSuccess(channel: String?, uid: Long, elapsed: Long)

    @Suppress("EmptyMethod")
    fun onLeaveChannelStats()

    /**
     * The LeaveRequest carries the channel id, room type and force flag, and its milestone timing
     * is measured from its id field.
     */
    @Suppress("EmptyMethod")
    fun leaveChannel(request: LeaveRequest)

    @Suppress("EmptyMethod")
    fun renewToken(token: String)

    @Suppress("EmptyMethod")
    fun onWarning(warn: Int)

    @Suppress("EmptyMethod")
    fun onError(err: Int)

    @Suppress("EmptyMethod")
    fun onUserJoined(uid: Long, elapsed: Int)

    @Suppress("EmptyMethod")
    fun onUserOffline(uid: Long, reason: Int)

    @Suppress("EmptyMethod")
    fun enableLocalAudio(enabled: Boolean)

    @Suppress("EmptyMethod")
    fun muteAll(mute: Boolean)

    @Suppress("EmptyMethod")
    fun setLogLevel(enabled: Int)

    @Suppress("EmptyMethod")
    fun onAudioVolumeIndication(channel: String?, total: Int, user: Int)

    @Suppress("EmptyMethod")
    fun enableAudio()

    @Suppress("EmptyMethod")
    fun setMediaFlags(audioEnabled: Boolean, videoEnabled: Boolean, localAudioEnabled: Boolean)

    @Suppress("EmptyMethod")
    fun optUserTranscoding3(enable: Boolean, rawConfig: TranscodingConfig)

    @Suppress("EmptyMethod")
    fun onConnectionLost()

    @Suppress("EmptyMethod")
    fun onStreamStats(uid: Long, expireUid: Long)

    @Suppress("EmptyMethod")
    fun onRemoteStats(uid: Long, txQuality: Int, rxQuality: Int, rtt: Long)

    @Suppress("EmptyMethod")
    fun onChannelMediaRelay(f: String, to: String, uid: Long, st: Boolean)

    @Suppress("EmptyMethod")
    fun onConnectionStateChanged(state: Int, reason: Int)

    @Suppress("EmptyMethod")
    fun onNetworkQuality(uid: Int, txQuality: Int)

    @Suppress("EmptyMethod")
    fun release()

    @Suppress("EmptyMethod")
    fun onClientRoleChanged(role: Int)

    /**
     * There are two switchRole overloads, so implementers must provide both: this one takes a
     * RoleRequest with a token and a force flag, and the other takes only a direction and a
     * channel name.
     */
    @Suppress("EmptyMethod")
    fun switchRole(request: RoleRequest)

    @Suppress("EmptyMethod")
    fun switchRole(toAnchor: Boolean, channel: String)
}
