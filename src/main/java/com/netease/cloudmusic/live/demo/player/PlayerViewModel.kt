/*
 * Drives a room's audio/RTC player and the user's mic role, and exposes room, seat, mute and
 * playback state as LiveData. Setting relationState and roomState makes the init observers call
 * startPlayer, which builds a TokenJoinSource and hands it, together with rtcListener, to the
 * switchable Player. Player picks an implementation by source type and records any RTC player in
 * agoraPlayer, which is later used for effects and remote muting. RTC callbacks flow back through
 * rtcListener into LiveData and report repositories, while IM messages that pass accept arrive in
 * onMessage and switch role, silence users, restart the player or exit the room. A mic filter
 * compares the server's mic set with the SDK's set and mutes, after a delay, users the SDK reports
 * that the server does not.
 */
package com.netease.cloudmusic.live.demo.player

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.meta.EjectRtcIM
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.netease.cloudmusic.live.demo.message.AntiSpamMessage
import com.netease.cloudmusic.live.demo.message.AntiSpamP2pMessage
import com.netease.cloudmusic.live.demo.message.GroundManageMessage
import com.netease.cloudmusic.live.demo.message.RtcChangeMessage
import com.netease.cloudmusic.live.demo.message.RtcThrottleMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomRelation
import com.netease.cloudmusic.live.demo.room.detail.RoomToken
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import com.netease.cloudmusic.live.demo.room.operator.repo.MuteSwitchDataSource
import com.netease.cloudmusic.live.demo.room.operator.repo.PosLeaveDataSource
import com.netease.cloudmusic.live.demo.room.operator.repo.ReportMuteDataSource
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.play.player.LivePlayer
import com.netease.play.player.agora.AgoraPlayer
import com.netease.play.player.listen.viewer.ListenPlayer
import com.netease.play.player.listen.viewer.SimpleListenPlayer
import com.netease.play.player.video.VideoPlayer
import com.netease.play.player.wrapper.SwitchablePlayer
import org.json.JSONObject
import java.io.File
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.BaseVoiceChannel
import unnamed.CacheDirs
import unnamed.Channel2
import unnamed.Callback4
import unnamed.ChatroomOnlineBiLog
import unnamed.CoroutineContextHolder
import unnamed.DataSource3
import unnamed.GhostMicConfig
import unnamed.ImageRequest2
import unnamed.ListenDataSource
import unnamed.LiveBridgeStub
import unnamed.LiveRoomType
import unnamed.MessageAlertFlags
import unnamed.MicConnectRtcHandler
import unnamed.LiveSession
import unnamed.LiveStrings
import unnamed.MessageFilter
import unnamed.MicUserUpdate
import unnamed.Resource
import unnamed.PlayerSession
import unnamed.ResultObserver2
import unnamed.RoomTrace
import unnamed.RoomEntryState
import unnamed.RtcCallState
import unnamed.RtcEventResult
import unnamed.ServiceLocator
import unnamed.UrlSource
import unnamed.SpeakerVolumeWrapper
import unnamed.UserSeatState
import unnamed.UserSeiMeta
import unnamed.VoiceProvider
import unnamed.WeakContextTarget
import unnamed.observeLiveData

/**
 * Every get overload returns the same shared instance, so all screens see one player and one set
 * of LiveData; as a MessageFilter it admits messages through accept and handles them in onMessage.
 */
open class PlayerViewModel : BaseViewModel(), MessageFilter {

    companion object {
        /**
         * All overloads return the one instance held by ViewModelStoreHolder(0); the fragment
         * or activity argument is not used.
         */
        fun get(): PlayerViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(PlayerViewModel::class.java)
        }

        fun get(fragment: Fragment): PlayerViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(PlayerViewModel::class.java)
        }

        fun get(activity: FragmentActivity): PlayerViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(PlayerViewModel::class.java)
        }
    }

    /**
     * Holds the most recent RtcEventResult whose state was SUCCESS, whether or not it asked to
     * notify; an RtcChangeMessage copies it into pendingCallback so the silence state can be
     * reapplied after the player restarts.
     */
    private var lastCallback: RtcEventResult? = null
    /**
     * Replayed once by onRtcJoined after the next successful join, then cleared, so it is applied
     * at most once per change.
     */
    private var pendingCallback: RtcEventResult? = null
    /**
     * Signed elapsedRealtime of a pending role change: positive after switchRole(true), negative
     * after switchRole(false), and 0 once roleState confirms it. For example, switchRole(false) at
     * 9000 while roleState is true stores -9000.
     */
    private var switchTime = 0L
    /**
     * eventTime of the last accepted RtcThrottleMessage; non-zero means the user was taken off mic
     * by a throttle. switchRole(true) resets it to 0, and older or repeated events are ignored by
     * comparison with it.
     */
    private var throttleTime = 0L
    /**
     * 0 means no data stream yet; sendEject creates one lazily and retries on its next call if the
     * player returned null.
     */
    private var dataStreamId = 0
    private var playing = false
    /**
     * Set only when Player.getPlayer builds an RTC player and cleared whenever the player is
     * released; effect and remote-mute calls go through its micService and do nothing while it is
     * null.
     */
    private var agoraPlayer: AgoraPlayer? = null

    val player: LivePlayer<DataSource3, Callback4> by lazy { Player() }

    val sessionTitle = MutableLiveData<String>()
    val joinedState = MutableLiveData<Boolean>()
    val roomState = MutableLiveData<RoomEntryState>()
    val liveRoomNo = MutableLiveData<Long>()
    val muteRequest = MutableLiveData<Boolean>()
    val muteState = MutableLiveData<Boolean>()
    val audioState = MutableLiveData<Boolean>()
    val roleState = MutableLiveData<Boolean>()
    val statusCode = MutableLiveData<Int>()
    val micMetaState = LifeLiveData<UserSeatState<MicMeta>>()
    val relationState = MutableLiveData<RoomRelation>()
    /**
     * Starts at 2, the same value markPlaying writes; markStopped writes 3 and rtcListener.onReset
     * writes 1.
     */
    val playStatus = LifeLiveData<Int>(2)
    val ejectEvent = LifeLiveData<EjectRtcIM>()
    val speakers = MutableLiveData<List<MicUserUpdate>>()
    private val allMutedData = MutableLiveData(false)
    val allMuted: LiveData<Boolean>
        get() = allMutedData
    private val silenceSwitchData = MutableLiveData<Boolean>()
    val silenceSwitch: LiveData<Boolean>
        get() = silenceSwitchData

    private val commonRepo by lazy {
        TokenDataSource(viewModelScope)
    }
    private val micRepo by lazy {
        MuteSwitchDataSource(viewModelScope)
    }
    private val operatorRepo by lazy {
        ReportMuteDataSource(viewModelScope)
    }
    private val micOperateRepo by lazy {
        PosLeaveDataSource(viewModelScope).apply {
            // The result observer is attached once, when the data source is first used by
            // switchRole.
            observable().observeForever(ResultObserver2(false))
        }
    }
    private val playerRepo by lazy {
        CallbackDataSource(viewModelScope).apply {
            // Attached on first use; onSeatChanged is the only caller shown, and it calls update
            // only when roomState has detail.
            liveData().observeForever(ResultObserver2(false))
        }
    }

    /**
     * Reacts only to true: muteState turning false does not unmute anyone. Registered with
     * observeForever in init and removed in onCleared.
     */
    private val muteAllObserver = Observer<Boolean> { if (it == true) muteAll(true) }

    /**
     * Mic uids as the server reports them; mergedMicSet intersects this with the uids the RTC SDK
     * reports in sdkMicSet.
     */
    val serverMicSet = MutableLiveData<HashSet<String>>(HashSet())
    /**
     * Mutated in place by onVideoState and then reassigned, so its observers, including
     * mergedMicSet, run on every change.
     */
    private val sdkMicSet = MutableLiveData<HashSet<String>>(HashSet())
    /**
     * Uids currently marked for delayed remote muting; the delayed task and the merge observer
     * both consult it, so removing a uid cancels its pending mute.
     */
    private val blacklist = HashSet<String>()
    /**
     * Recomputed whenever either source changes; it is empty when either source set is empty (see
     * intersectMicSets).
     */
    private val mergedMicSet = MediatorLiveData<HashSet<String>>().apply {
        fun merge() {
            value = intersectMicSets(serverMicSet.value ?: HashSet(), sdkMicSet.value ?: HashSet())
        }
        addSource(serverMicSet) { merge() }
        addSource(sdkMicSet) { merge() }
    }
    private val rtcListener = object : LiveBridgeStub() {
        // Runs only when roomState has detail. State 1 sets playing and reports code 91; any other
        // state reports 92 and keeps playing true only while a throttle is recorded.
        override fun onSeatChanged(current: Long, state: Long) {
            roomState.value?.detail?.run {
                if (state.toInt() == 1) {
                    playing = true
                    playerRepo.update(CallbackRequest(liveRoomNo, 91, rtcSupplierType))
                } else {
                    playing = throttleTime > 0L
                    playerRepo.update(CallbackRequest(liveRoomNo, 92, rtcSupplierType))
                }
            }
        }

        // Every successful result is remembered for replay after an engine change, but only those
        // with notify set are logged and reported. Remote results go to operatorRepo with action
        // 31 or 32, own results go to micRepo with 41 or 42, and both need liveRoomNo to be set.
        // The empty observers only activate the returned LiveData.
        override fun onRtcEventResult(result: RtcEventResult) {
            if (result.state == RtcCallState.GiftState.SUCCESS) {
                lastCallback = result
            }
            if (result.state == RtcCallState.GiftState.SUCCESS && result.notify) {
                ChatroomOnlineBiLog("onSilenceCallback").put(
                    "remote", "${result.remote}"
                ).put(
                    "state", "${result.state}"
                ).put(
                    "notify", "${result.notify}"
                ).put(
                    "muted", "${result.muted}"
                ).send()
                liveRoomNo.value?.let { roomNo ->
                    if (result.remote) {
                        operatorRepo.report(MicOperateMeta(roomNo, actionType = if (result.muted) 31 else 32)).observeForever {
                        }
                    } else {
                        micRepo.mute(MicOperateMeta(roomNo, actionType = if (result.muted) 41 else 42)).observeForever {
                        }
                    }
                }
            }
        }

        // Adds or removes the account id, as a string, in the SDK mic set; reassigning the same
        // set instance still notifies observers and so re-runs the mic filter.
        override fun onVideoState(accountId: Long, focused: Boolean, reason: Int) {
            val set = sdkMicSet.value ?: return
            AppLogger.log("ghostMic", "用户${if (focused) "上麦" else "下麦"}，id：${accountId}")
            if (focused) {
                set.add(accountId.toString())
            } else {
                set.remove(accountId.toString())
            }
            sdkMicSet.value = set
        }

        // The payload is decoded as UTF-8 JSON, and only type 105 is parsed into an EjectRtcIM.
        // Its vx and vy arrive in dp, as sendEject writes them, and are converted to this device's
        // pixels before ejectEvent is published.
        override fun onDataReceived(uid: Long, type: Int, data: ByteArray?) {
            val string = data?.decodeToString() ?: return
            val jsonType = JSONObject(string).optInt("type")
            val rtcIm = when (jsonType) {
                105 -> {
                    ServiceLocator.get(INetworkService::class.java).moshi.adapter(EjectRtcIM::class.java).fromJson(string)
                }

                else -> null
            }
            rtcIm?.run {
                content?.eject?.run {
                    val dpToPx = DimensionUtils.dpToPxF(vx)
                    content?.eject?.vx = dpToPx
                }
                content?.eject?.run {
                    val dpToPx = DimensionUtils.dpToPxF(vy)
                    content?.eject?.vy = dpToPx
                }
                ejectEvent.value = this
            }
        }

        // A null array leaves the speakers list unchanged; otherwise each entry becomes a
        // MicUserUpdate of uid and volume.
        override fun onSpeakersChanged(speakers: Array<SpeakerVolumeWrapper>?) {
            val list = speakers?.map {
                MicUserUpdate(it.uid, it.volume)
            } ?: return
            this@PlayerViewModel.speakers.value = list
        }

        // On success it sets volume to 100 and marks playing. For a join that is not a new user it
        // also posts joinedState, and it turns silenceSwitch on when statusCode holds a non-zero
        // value. A pending silence result is then reapplied with the second flag false, remote or
        // self as recorded. A failed join marks playback stopped. Only joins that are not new
        // users are reported to the monitor, with supplier type 2 when no detail exists.
        private fun onRtcJoined(success: Boolean, newUser: Boolean) {
            AppLogger.log("PlayerViewModel", "join channel success: $success")
            if (success) {
                player.set("SET_VOLUME", 100)
                markPlaying()
                if (!newUser) {
                    joinedState.postValue(true)
                    if (statusCode.value?.takeIf { it != 0 } != null) {
                        silenceSwitchData.value = true
                    }
                }
                if (pendingCallback != null) {
                    pendingCallback?.run {
                        if (remote) {
                            player.set("silenceRemote", MessageAlertFlags(muted, false))
                        } else {
                            player.set("silenceSelf", MessageAlertFlags(muted, false))
                        }
                    }
                    pendingCallback = null
                }
            } else markStopped()
            if (!newUser) {
                val type = roomState.value?.detail?.rtcSupplierType ?: 2
                val callback = RoomDetailViewModel.instance().monitor.rtcMonitor
                if (success) callback.joinSuccess(type) else callback.joinFailed(type)
            }
        }

        override fun onRecordStateChanged(success: Boolean, newUser: Boolean, provider: MicConnectRtcHandler?) {
            super.onRecordStateChanged(success, newUser, provider)
            onRtcJoined(success, newUser)
        }

        override fun onJoinSuccess() {
            val type = roomState.value?.detail?.rtcSupplierType ?: 2
            val engine = RoomToken.fromSupplierType(type).toString()
            RoomDetailViewModel.instance().monitor.rtcMonitor.connectionLost(System.currentTimeMillis(), engine)
        }

        // Width and height are not used; the uid is passed to the player's subscribeVideo setting.
        override fun onVolumeChanged(uid: Long, width: Int, height: Int) {
            player.set("subscribeVideo", uid)
        }

        override fun onDisconnected() {
            markStopped()
        }

        // Only reason -110 changes playStatus; every other error code is ignored here.
        override fun onError(reason: Int) {
            if (reason == -110) markStopped()
        }

        override fun onReset() {
            playStatus.value = 1
        }
    }

    init {
        // A relation arriving is not enough on its own, because startPlayer also returns until
        // roomState has enter set.
        relationState.observeLiveData(this) {
            if (it != null) {
                startPlayer()
            }
        }
        // Entering takes precedence; the player is released only when the room is neither entered
        // nor ready, and agoraPlayer is cleared with it so no effect or mute reaches a released
        // player.
        roomState.observeLiveData(this) {
            when {
                it.enter -> startPlayer()
                !it.ready -> {
                    player.release(false)
                    agoraPlayer = null
                }
            }
        }
        roleState.observeLiveData(this) {
            // Fires only when the role reached the state that switchRole requested: true with a
            // positive switchTime, or false with a negative one. For example, switchTime -8000 and
            // roleState false give start 8000 and a traced duration of now minus 8000; switchTime
            // is then reset, so the trace is sent once.
            if (it == true && switchTime > 0L || it == false && switchTime < 0L) {
                val enter = it == true && switchTime > 0L
                val userId = Session.profile?.userNo ?: 0L
                val business = roomState.value?.detail?.rtcSupplierType ?: 2
                val engine = RoomToken.fromSupplierType(business)
                val roomNo = roomState.value?.detail?.relation?.rtcToken?.rtcRoomNo ?: ""
                val start = if (enter) switchTime else -switchTime
                val current = SystemClock.elapsedRealtime()
                if (RoomTrace.isEnabled()) {
                    RoomTrace.trace(if (enter) "switch_on_callback" else "switch_off_callback", "im", Channel2.gmoyi_party, engine, roomNo, userId.toString(), start, current - start, current - start)
                }
                switchTime = 0L
            }
        }
        // observeForever is used because the observer is removed in onCleared rather than tied to
        // a lifecycle.
        muteState.observeForever(muteAllObserver)
        // The first loop takes back any blacklisted uid that is now in the intersection, unmuting
        // it unless the engine is YUNXIN. The second loop blacklists uids that the SDK reports but
        // the intersection lacks, and schedules a mute 3000 ms later. For example, server {1,2}
        // and SDK {1,2,3} give {1,2}, so uid 3 is queued; if the server adds 3 within the delay,
        // it leaves the blacklist and the mute is skipped. When either set is empty, every SDK uid
        // is queued.
        mergedMicSet.observeLiveData(this) { blackSet ->
            if (!GhostMicConfig.isEnabled()) return@observeLiveData
            for (uid in blackSet) {
                if (blacklist.contains(uid)) {
                    AppLogger.log("ghostMic", "用户${uid}加白")
                    blacklist.remove(uid)
                    val type = roomState.value?.detail?.rtcSupplierType ?: 2
                    if (RoomToken.fromSupplierType(type) == VoiceProvider.YUNXIN) continue
                    uid.toLongOrNull()?.let {
                        agoraPlayer?.micService?.muteRemoteAudio(it, false)
                    }
                }
            }
            val toBlack = (sdkMicSet.value ?: emptySet()).subtract(blackSet.toSet())
            for (uid in toBlack) {
                if (!blacklist.contains(uid)) {
                    AppLogger.log("ghostMic", "用户${uid}加黑")
                    blacklist.add(uid)
                    // mute the user only if still blacklisted after the delay
                    messageHandler.postDelayed({
                        if (blacklist.contains(uid)) {
                            uid.toLongOrNull()?.let {
                                agoraPlayer?.micService?.muteRemoteAudio(it, true)
                            }
                        }
                    }, 3000L)
                }
            }
        }
    }

    /**
     * Main-thread handler that runs the delayed ghost-mic mutes.
     */
    private val messageHandler = Handler(Looper.getMainLooper())

    /**
     * Returns a new set holding uids present in both sets, or an empty set when either is empty.
     * For example, server {1,2} and SDK {2,3} give {2}.
     */
    private fun intersectMicSets(server: HashSet<String>, sdk: HashSet<String>): HashSet<String> {
        AppLogger.log("ghostMic", "server:$server. sdk:$sdk")
        val list: Iterable<String> = if (server.isNotEmpty() && sdk.isNotEmpty()) {
            server.intersect(sdk)
        } else {
            emptyList()
        }
        AppLogger.log("ghostMic", "交集list：$list")
        return list.toHashSet()
    }

    /**
     * Sends silenceAll with the second flag true and mirrors the value in allMuted, which starts
     * false.
     */
    fun muteAll(mute: Boolean) {
        player.set("silenceAll", MessageAlertFlags(mute, true))
        allMutedData.value = mute
    }

    /**
     * Releases the player and drops agoraPlayer, then removes the observer that observeForever
     * attached in init.
     */
    override fun onCleared() {
        player.release(false)
        agoraPlayer = null
        muteState.removeObserver(muteAllObserver)
    }

    private fun setRemoteSilence(muted: Boolean) {
        player.set("silenceRemote", MessageAlertFlags(muted, true))
    }

    /**
     * Unmuting while a throttle is recorded first switches back to a speaking role, which also
     * clears throttleTime.
     */
    fun setSelfSilence(muted: Boolean, immediate: Boolean) {
        if (!muted && throttleTime > 0L) {
            switchRole(true)
        }
        player.set("silenceSelf", MessageAlertFlags(muted, true))
    }

    /**
     * Records the engine when opening and traces the switch. switchTime is set only when the
     * requested role differs from roleState, so a repeated request does not restart the timing.
     * The LiveSession carries the timestamp and marks throttle-driven switches as muted. Opening
     * clears throttleTime; closing sends a seat-leave request unless the switch came from a
     * throttle or no live room number is known.
     */
    open fun switchRole(open: Boolean, token: String? = null, fromThrottle: Boolean = false) {
        val type = roomState.value?.detail?.rtcSupplierType ?: 2
        val engine = RoomToken.fromSupplierType(type)
        if (open) RtcEngineRecorder.record(engine.toString())
        val time = SystemClock.elapsedRealtime()
        val userId = Session.profile?.userNo ?: 0L
        val roomNo = roomState.value?.detail?.relation?.rtcToken?.rtcRoomNo ?: ""
        if (RoomTrace.isEnabled()) {
            RoomTrace.trace("token_switch", "success", Channel2.gmoyi_party, engine, roomNo, userId.toString(), time, extra = mapOf("on" to if (open) "1" else "0"))
        }
        if (open != (roleState.value == true)) {
            switchTime = if (open) time else -time
        }
        player.set("switchRole", LiveSession(open, token).apply {
            timestamp = time
            muted = fromThrottle
        })
        if (open) {
            throttleTime = 0L
        } else {
            val id = liveRoomNo.value ?: 0L
            if (!fromThrottle && id != 0L) {
                micOperateRepo.leave(id)
            }
        }
    }

    /**
     * Returns silently unless relation and room state exist, the room is entered, its room number
     * is not 0 and an RTC room number is available. The token from room detail wins over the one
     * in relationState. The start time is the enter request's timestamp unless it is missing or
     * this is a switch; for example, a timestamp of 1200 at time 1500 gives start 1200 and a
     * traced wait of 300. A token whose engine type is null stops the join.
     */
    fun startPlayer(fromSwitch: Boolean = false, privately: Boolean = false) {
        if (relationState.value == null) return
        if (roomState.value == null) return
        if (roomState.value?.enter == false) return
        if (roomState.value?.detail?.liveRoomNo == 0L) return
        val rtcToken = roomState.value?.detail?.relation?.rtcToken ?: relationState.value?.rtcToken
        val account = rtcToken?.rtcRoomNo ?: return
        if (account.isEmpty()) return
        val uid = "${roomState.value?.roomId ?: 0L}"
        RoomDetailViewModel.instance().monitor.rtcMonitor.startJoin(roomState.value?.detail?.rtcSupplierType ?: 2)
        val pre = Session.profile?.userNo?.toLong() ?: 0L
        val start = roomState.value?.enterRequest?.timestamp ?: 0L
        val time = SystemClock.elapsedRealtime()
        val current = if (start == 0L || fromSwitch) {
            time
        } else {
            start
        }
        if (rtcToken != null) {
            val engine = rtcToken.getEngineType() ?: return
            if (!fromSwitch && RoomTrace.isEnabled()) {
                RoomTrace.trace("pre_info", "success", Channel2.gmoyi_party, engine, account, pre.toString(), current, time - current, time - current)
            }
            // enter is true only for engine switches, which makes TokenJoinSource wait for a token
            // change instead of fetching a fresh token.
            val source = TokenJoinSource(account, engine, pre, current, fromSwitch, viewModel = this, room = uid).apply {
                audioMode = LiveRoomType.gmoyi_party
                isMuted = privately
                startTime = current
            }
            player.start(unnamed.CallbackDataSource(source, rtcListener))
        }
    }

    /**
     * Needs an RTC player at call time and a non-null url. The file is named after the URL's last
     * path segment, cached under the Music directory, downloaded through DittoManager and played
     * once loaded.
     */
    fun playGameSound(soundId: Int, url: String?, fileId: Int, repeat: Boolean) {
        val player = agoraPlayer ?: return
        url ?: return
        val name = url.split("/").lastOrNull() ?: return
        val path = File(CacheDirs.getDirPath("Music"), name).absolutePath
        DittoManager.getInstance().load(
            ImageRequest2.create(6).setUrl(url).setPath(path)
                .setCallback(GameSoundCallback(url, path, player, soundId, repeat, fileId, ApplicationWrapper.getInstance()))
        )
    }

    /**
     * Plays the downloaded file on the player captured at request time; repeat maps to loop count
     * -1 and no repeat to 0. A failed load is only logged.
     */
    private class GameSoundCallback(private val url: String, private val path: String, private val player: AgoraPlayer, private val soundId: Int, private val repeat: Boolean, private val fileId: Int, context: ApplicationWrapper) : WeakContextTarget(context) {
        override fun onLoadFailed(request: ImageRequest2?, error: Throwable?) {
            AppLogger.log("PlayViewModel#gameSound", "onLoadFailed,${error?.stackTraceToString()}")
        }

        override fun onLoaded(request: ImageRequest2?, resource: Drawable?) {
            AppLogger.log("PlayViewModel#gameSound", "$url onLoadSuccess, path:$path")
            player.micService?.playEffect(soundId, path, if (repeat) -1 else 0, fileId, false)
        }
    }

    fun stopAllEffects() {
        agoraPlayer?.micService?.stopAllEffects()
    }

    fun stopEffect(soundId: Int) {
        agoraPlayer?.micService?.stopEffect(soundId)
    }

    /**
     * While throttled, the user is first switched back on. The passed message is modified in
     * place, with vx and vy converted from pixels to dp so receivers can scale to their own
     * density, and is then sent as custom SEI on the lazily created data stream.
     */
    fun sendEject(ejectRtcIm: EjectRtcIM) {
        if (throttleTime > 0L) {
            switchRole(true)
        }
        if (dataStreamId == 0) {
            dataStreamId = player.get("createDataStream") as Int? ?: 0
        }
        val adapter = ServiceLocator.get(INetworkService::class.java).moshi.adapter(EjectRtcIM::class.java)
        ejectRtcIm.content?.eject?.run {
            val pxToDp = DimensionUtils.pxToDp(vx.toInt()).toFloat()
            ejectRtcIm.content?.eject?.vx = pxToDp
        }
        ejectRtcIm.content?.eject?.run {
            val pxToDp = DimensionUtils.pxToDp(vy.toInt()).toFloat()
            ejectRtcIm.content?.eject?.vy = pxToDp
        }
        val sei = adapter.toJson(ejectRtcIm)
        player.set("setCustomSei", UserSeiMeta(dataStreamId, sei))
    }

    open fun onMessage(message: Any?) {
        when (message) {
            is GroundManageMessage -> {
                ChatroomOnlineBiLog("playEnqueueGroundManageMessage")
                    .put("manager", message.manager?.userId.toString())
                    .put("actionType", message.actionType.toString())
                    .put(
                        "time", message.serverTime.toString()
                    )
                    .send()
                // Codes 71, 72 and 73 each show a toast naming the manager and then silence the
                // remote side, unsilence it, or switch the user's role off; other codes are only
                // logged.
                when (message.actionType) {
                    71 -> {
                        ToastHelper.showToast(ApplicationWrapper.getInstance().getString(LiveStrings.chatRoom_noticeCloseMic, message.manager?.nickName ?: ""))
                        setRemoteSilence(true)
                    }
                    72 -> {
                        ToastHelper.showToast(ApplicationWrapper.getInstance().getString(LiveStrings.chatRoom_noticeOpenMic, message.manager?.nickName ?: ""))
                        setRemoteSilence(false)
                    }
                    73 -> {
                        ToastHelper.showToast(ApplicationWrapper.getInstance().getString(LiveStrings.chatRoom_noticeDownMic, message.manager?.nickName ?: ""))
                        switchRole(false)
                    }
                }
            }
            is AntiSpamMessage -> {
                ChatroomOnlineBiLog("playEnqueueAntiSpamMessage").put("message", message.toString()).send()
                // Scenes 1 switches role off, 2 and 5 exit the room, and 3 and 4 mute or unmute
                // all; other scenes are only logged.
                when (message.sceneType) {
                    1 -> {
                        switchRole(false)
                    }
                    2 -> {
                        RoomDetailViewModel.instance().exit()
                    }
                    3 -> {
                        muteAll(true)
                    }
                    4 -> {
                        muteAll(false)
                    }
                    5 -> {
                        RoomDetailViewModel.instance().exit()
                    }
                }
            }
            is AntiSpamP2pMessage -> {
                ChatroomOnlineBiLog("playEnqueueAntiSpamP2pMessage").put("message", message.toString()).send()
                when (message.sceneType) {
                    1 -> {
                        switchRole(false)
                    }
                }
            }
            is RtcChangeMessage -> {
                ChatroomOnlineBiLog("rtcChangeMessage").put("message", message.toString()).send()
                // Acts only when the supplier type actually changes. It rewrites the type and RTC
                // room number in the current state object, restarts with fromSwitch true using
                // audioState as privately, and queues the last successful silence result for
                // replay after the rejoin.
                if (roomState.value?.rtcSupplierType != message.rtcSupplierType) {
                    roomState.value?.rtcSupplierType = message.rtcSupplierType
                    roomState.value?.detail?.relation?.rtcToken?.run {
                        rtcRoomNo = message.rtcRoomNo
                    }
                    startPlayer(true, audioState.value ?: false)
                    pendingCallback = lastCallback
                }
            }
            is RtcThrottleMessage -> {
                ChatroomOnlineBiLog("rtcThrottleMessage").put("message", message.toString()).put("throttleTime", throttleTime.toString()).send()
                // Only the current user's throttles that are newer than the recorded one and
                // arrive while the user is on mic apply. For example, a recorded 100 and an event
                // at 150 store 150 and switch role off with fromThrottle, so no leave request is
                // sent; a repeat at 150 is ignored.
                if (message.userId == Session.userId) {
                    if (message.eventTime > throttleTime) {
                        if (isOnMic()) {
                            throttleTime = message.eventTime
                            switchRole(false, "", true)
                        }
                    }
                }
            }
        }
    }

    override fun accept(message: AbsMessage): Boolean {
        // RtcThrottleMessage always passes; a LiveNtfMessage passes when its room number equals
        // liveRoomNo.
        return message is RtcThrottleMessage || (message as? LiveNtfMessage)?.liveRoomNo == liveRoomNo.value
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        // The same title LiveData is returned for every session type.
        return sessionTitle
    }

    fun isOnMic(): Boolean {
        // The user's own seat as the mic ground keeps it: status 3 while they sit on a mic.
        return MicViewModel.obtain().selfSeat.value?.count == 3
    }

    fun markStopped() {
        playStatus.value = 3
    }

    fun markPlaying() {
        playStatus.value = 2
    }

    inner class Player : SwitchablePlayer(false, false) {
        /**
         * UrlSource is tested before ListenDataSource, so a source matching both gets
         * SimpleListenPlayer. Any BaseVoiceChannel, including TokenJoinSource, builds an RTC
         * player that is recorded in agoraPlayer. Unknown sources return null.
         */
        override fun getPlayer(ds: DataSource3): LivePlayer<out DataSource3, *>? {
            return when (ds) {
                is UrlSource -> {
                    SimpleListenPlayer()
                }
                is ListenDataSource -> {
                    ListenPlayer()
                }
                is PlayerSession -> {
                    VideoPlayer()
                }
                is BaseVoiceChannel -> {
                    PartyRtcPlayer().also {
                        agoraPlayer = it
                    }
                }
                else -> null
            }
        }

        /**
         * A ListenPlayer is reused only for a plain ListenDataSource, not a UrlSource. A
         * SimpleListenPlayer is reused only for a UrlSource.
         */
        override fun isSameSource(current: LivePlayer<DataSource3, Callback4>, ds: DataSource3): Boolean {
            if (ListenPlayer::class.java.isInstance(current)) {
                return ds is ListenDataSource && ds !is UrlSource
            }
            if (SimpleListenPlayer::class.java.isInstance(current)) {
                return ds is UrlSource
            }
            return super.isSameSource(current, ds)
        }
    }

    /**
     * enter carries startPlayer's fromSwitch flag. switchTime is the start time used for trace
     * durations, and room is the room id string used to request the token.
     */
    private class TokenJoinSource(
        private val rtcRoomNo: String,
        private val engine: VoiceProvider,
        private val userNo: Long,
        private val switchTime: Long,
        private val enter: Boolean,
        private val viewModel: PlayerViewModel,
        private val room: String
    ) : BaseVoiceChannel(rtcRoomNo, engine, userNo) {
        /**
         * Set only when tracing is enabled; the success trace measures from it.
         */
        private var requestStartTime = 0L
        override fun createSessionLive(context: CoroutineContextHolder): LiveData<Resource<BaseVoiceChannel, String?>> {
            if (RoomTrace.isEnabled()) {
                val time = SystemClock.elapsedRealtime()
                requestStartTime = time
                RoomTrace.trace("token_join", "start", Channel2.gmoyi_party, engine, rtcRoomNo, userNo.toString(), switchTime, time - switchTime, time - switchTime, mapOf("change" to if (enter) "1" else "0"))
            }
            // A switch waits on observeTokenChange; a normal join fetches a new token.
            val fetchToken = if (enter) {
                viewModel.commonRepo.observeTokenChange(room, this@TokenJoinSource)
            } else {
                viewModel.commonRepo.fetchToken(room, this@TokenJoinSource)
            }
            // The observer here only traces success or failure; the same LiveData is returned, so
            // the caller sees the token result unchanged.
            fetchToken.observeForeverDefault(true, false, {
                if (RoomTrace.isEnabled()) {
                    val time = SystemClock.elapsedRealtime()
                    RoomTrace.trace("token_join", "success", Channel2.gmoyi_party, engine, rtcRoomNo, userNo.toString(), switchTime, time - switchTime, time - requestStartTime, mapOf("change" to if (enter) "1" else "0"))
                }
            }, { result ->
                if (RoomTrace.isEnabled()) {
                    val time = SystemClock.elapsedRealtime()
                    RoomTrace.trace(
                        "token_join", "fail", Channel2.gmoyi_party, engine, rtcRoomNo, userNo.toString(), switchTime, time - switchTime, time - switchTime,
                        mapOf(
                            "change" to if (enter) "1" else "0",
                            "code" to (result?.code ?: 0),
                            "message" to (result?.msg ?: ""),
                            "exception" to (result?.error?.message ?: "")
                        )
                    )
                }
            })
            return fetchToken
        }

        /**
         * Later session creations always fetch a token, whatever enter was.
         */
        override fun createSession(context: CoroutineContextHolder, current: String): LiveData<Resource<BaseVoiceChannel, String?>> {
            return viewModel.commonRepo.fetchToken(room, this)
        }
    }
}
