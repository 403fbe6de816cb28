/*
 * Runs one voice or video call at a time as a single shared view model: it keeps call state in
 * LiveData, starts the RTC channel through the switchable player, reacts to engine callbacks and
 * IM notifications, and tears everything down in exitChat. startChat installs currentRequest and
 * resets the UI flags. A join message from the server, or answerMatch, then calls joinChannel,
 * which hands rtcListener to the player. The listener moves the state to 2 when the target user
 * joins, and every end path goes through exitChat, which sets state 3. The init block observes the
 * state forever, so onStateChanged starts and stops the timers, the ringtone and the notification
 * on each change, while currentRequest is the shared anchor that most actions check first.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.map
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import biz.zentafen.IMatchBizInterface
import com.netease.bae.message.impl.setValueSafely
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.appcommon.permission.BaePermission
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.router.KRouter
import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.RTCMessage
import com.netease.bae.message.impl.matchorder.MatchConnectingOrderDialog
import com.netease.bae.message.impl.message.p2p.BalanceTipInfo
import com.netease.bae.message.impl.message.p2p.BalanceTipMessage
import com.netease.bae.message.impl.message.p2p.HangUpMessage
import com.netease.bae.message.impl.message.p2p.IncomingCallMessage
import com.netease.bae.message.impl.message.p2p.JoinChannelMessage
import com.netease.bae.message.impl.message.p2p.PromptMessage
import com.netease.bae.message.impl.message.p2p.VChatPornHitMessage
import com.netease.bae.message.impl.vchat.beauty.BeautyParam
import com.netease.bae.message.impl.vchat.beauty.BeautyRemoteConfig
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterConfigMeta
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterPreferenceMeta
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerPreferenceMeta
import com.netease.bae.message.impl.vchat.dispatcher.FullPreDispatcher
import com.netease.bae.message.impl.vchat.dispatcher.ShortPreDispatcher
import com.netease.bae.message.impl.vchat.dispatcher.SingleStepDispatcher
import com.netease.bae.message.impl.vchat.face.FaceController
import com.netease.bae.message.impl.vchat.focus.FocusCanary
import com.netease.bae.message.impl.vchat.focus.DeviceHelper
import com.netease.bae.message.impl.vchat.meta.OptRequest
import com.netease.bae.message.impl.vchat.meta.PornInfo
import com.netease.bae.message.impl.vchat.meta.PromptInfo
import com.netease.bae.message.impl.vchat.meta.RemotePornInfo
import com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel
import com.netease.bae.message.impl.vchat.player.VideoCallController
import com.netease.bae.message.impl.vchat.player.VSwitchablePlayer
import com.netease.bae.message.impl.vchat.ring.RingPlayer
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.appground.IAppGroundManager
import unnamed.CallNotifier
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.subscribe
import com.netease.cloudmusic.core.framework.subscribeWith
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.ParamDataSource
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.media.record.widget.MediaCameraView
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.im.manager.ISessionService
import com.netease.play.player.LivePlayer
import com.velvavex.cloudmusic.live.timer.ITimerManager
import com.sankuai.waimai.router.core.UriRequest
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import meta.Request
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.AppGroundAdapter
import unnamed.BalanceTimer
import unnamed.BaseViewModel
import unnamed.BeautySettingItem
import unnamed.CallReporter
import unnamed.CallTimer
import unnamed.Resource2
import unnamed.EventLogger
import unnamed.ChatFaceManager
import unnamed.IBreakMatchService
import unnamed.IMatchEvents
import unnamed.ProfileRelationService
import unnamed.IUserEvents
import unnamed.MatchSource
import unnamed.MatchDescriptor
import unnamed.PreferenceProvider
import unnamed.R
import unnamed.RemoteConfig
import unnamed.RouteParamUtils
import unnamed.createViewModel
import unnamed.RtcEventAdapter
import unnamed.RtcJoinInfo
import unnamed.DataSource3
import unnamed.Callback4
import unnamed.ServiceLocator
import unnamed.CountdownTimer2
import unnamed.VChatLogger
import unnamed.VChatCallTracker
import unnamed.VLog
import unnamed.CanvasInfo
import unnamed.CallbackDataSource

/**
 * There is exactly one instance, so every screen reading these LiveData sees the same call;
 * per-call values are reset by resetUi in startChat and cleared in exitChat instead of by building
 * a new view model.
 */
object VChatViewModel : BaseViewModel() {

    /** Call-screen state read by the tip layouts; a null value counts as locked. */
    object VChatCompanion {
        /**
         * Exposed only as read-only LiveData through unlockState, so readers cannot write it.
         */
        private val unlock = MutableLiveData<Boolean>()

        fun unlockState(): LiveData<Boolean> = unlock
    }

    /** The view model itself, for callers written against `instance`. */
    val instance get() = this

    /**
     * The call being handled, null between calls. startChat sets it, except on its early
     * face/order path, and exitChat clears it. Most actions return early while it is null, and
     * cancelOrHangup uses that to choose between cancelling a pending match and hanging up.
     */
    var currentRequest: Request? = null
        private set

    /**
     * Elapsed-realtime of the last accepted setShowSelf change; it throttles that toggle to one
     * change per second.
     */
    private var lastShowSelfTime = 0L

    /**
     * Set when a MatchSuccessMessage of receiveType break or guide arrives. It lets exitChat run
     * even when the state is null or 3, and it swaps the toast text for a remote hangup. It is
     * cleared at the end of exitChat.
     */
    private var breakOrGuideMatch = false

    /**
     * The running porn-wait countdown, kept so that a newer remote hit can cancel it before
     * starting another.
     */
    private var pornWaitTask: CountdownTimer2? = null

    /**
     * Elapsed-realtime at which startChat began the current call; exitChat sets it back to 0.
     */
    var startTime = 0L
        private set

    /**
     * Stored by startChat's early face/order path. cancelMatch reads its id, and onUserJoinChanged
     * reads its source to choose a click report.
     */
    var faceMatchInfo: Request.FaceMatchInfo? = null
        private set

    /**
     * True once this side hung up or refused, so the leave branch of onUserJoinChanged skips the
     * remote-hangup toast; resetUi sets it back to false.
     */
    private var localHangup = false

    /**
     * The chat-length countdown from startChat; state 3 stops it through the timer manager.
     */
    private var chatTimeTask: CountdownTimer2? = null

    val eventDispatcher: FullPreDispatcher by lazy(HangDispatcherFactory)

    val channelDispatcher: SingleStepDispatcher by lazy(SingleStepDispatcherFactory)

    private val requestDispatcher: ShortPreDispatcher by lazy(RefuseDispatcherFactory)

    /**
     * Source of all the target-user fields below. Each of them maps this profile and drops
     * repeated values with distinctUntilChanged. startChat sets it unless the request comes from a
     * mask match.
     */
    val targetProfile: MediatorLiveData<Profile> = MediatorLiveData()

    private val targetAvatarSource = targetProfile.map {
        it.userBase?.avatarImgUrl.orEmpty()
    }

    val targetAvatar: LiveData<String> = targetAvatarSource.distinctUntilChanged()

    private val targetDisplayAvatarSource = targetProfile.map {
        // While a promMatch exists and the target is not uncovered, its virtual avatar is shown.
        // Otherwise, or when that URL is null, the profile's avatarImgUrl is used. For example,
        // targetUncover=false gives virtualAvatarUrl, while targetUncover=true or no promMatch
        // gives avatarImgUrl.
        it.promMatch?.takeIf { match -> !match.targetUncover }?.virtualAvatarUrl ?: it.avatarImgUrl
    }

    val targetDisplayAvatar: LiveData<String> = targetDisplayAvatarSource.distinctUntilChanged()

    private val targetNicknameSource = targetProfile.map {
        it.userBase?.nickname.orEmpty()
    }

    private val targetUserIdSource = targetProfile.map {
        it.userBase?.userId.orEmpty()
    }

    private val targetUserId = targetUserIdSource.distinctUntilChanged()

    val targetNickname: LiveData<String> = targetNicknameSource.distinctUntilChanged()

    private val callerData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * True when this side placed the call; startChat copies it from request.caller.
     */
    val caller: LiveData<Boolean> = callerData.distinctUntilChanged()

    private val callTypeData: MutableLiveData<Int> = MutableLiveData()

    val callType: LiveData<Int> = callTypeData.distinctUntilChanged()

    private val userTypeData: MutableLiveData<Int> = MutableLiveData()

    private val userType = userTypeData.distinctUntilChanged()

    private val remoteVideoOffData: MutableLiveData<Boolean> = MutableLiveData()

    val remoteVideoOff: LiveData<Boolean> = remoteVideoOffData.distinctUntilChanged()

    private val localVideoMutedData = MutableLiveData<Boolean>(false)

    val localVideoMuted: LiveData<Boolean> = localVideoMutedData.distinctUntilChanged()

    /** The blurry switch of the calling panel; checked means the local video is shown blurred. */
    val muteVideoLiveData = MutableLiveData<Boolean>(false)

    private val localAudioMutedData = MutableLiveData<Boolean>(false)

    val localAudioMuted: LiveData<Boolean> = localAudioMutedData.distinctUntilChanged()

    private val speakerOnData = MutableLiveData<Boolean>(false)

    val speakerOn: LiveData<Boolean> = speakerOnData.distinctUntilChanged()

    internal val headsetOnData = MutableLiveData<Boolean>(false)

    val headsetOn: LiveData<Boolean> = headsetOnData.distinctUntilChanged()

    private val frontCameraData = MutableLiveData<Boolean>(false)

    val frontCamera: LiveData<Boolean> = frontCameraData.distinctUntilChanged()

    private val showSelfData = MutableLiveData<Boolean>(true)

    val showSelf: LiveData<Boolean> = showSelfData.distinctUntilChanged()

    /**
     * The call-type codes split two ways: 2000/2001 are video and 1000/1001 are audio, and the
     * codes ending in 1 are match calls, so 2001 counts as both video and match.
     */
    val isVideo: LiveData<Boolean> = callTypeData.map { it == 2000 || it == 2001 }

    val isAudio: LiveData<Boolean> = callTypeData.map { it == 1000 || it == 1001 }

    val isMatch: LiveData<Boolean> = callTypeData.map { it == 1001 || it == 2001 }

    val ringPlayer: RingPlayer by lazy(RingtoneControllerFactory)

    private val notifier: CallNotifier by lazy(SpeakerHelperFactory)

    val callReporter: CallReporter by lazy { CallReporter() }

    val pornMonitor: DialDataSource by lazy(PornCheckControllerFactory)

    val filterDispatcher: CalledDataSource by lazy(MatchControllerFactory)

    /**
     * Holds the delayed UI tasks: the no-operator exit, the remote-cancel toast and the
     * float-window hide. States 1 and 2 and exitChat remove all of its callbacks, which cancels
     * any of these tasks still pending.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Call state: 0 started, 1 joining, 2 connected, 3 finished.
     */
    val stateData = MutableLiveData<Int>()

    /**
     * onStateChanged observes this distinct view, so setting the same state twice runs its side
     * effects only once.
     */
    val state: LiveData<Int> = stateData.distinctUntilChanged()

    private val floatWindowData = MutableLiveData<Boolean>()

    val floatWindow: LiveData<Boolean> = floatWindowData.distinctUntilChanged()

    val remoteVideoReady = LifeLiveData<Boolean>()

    val closeEvent = LifeLiveData<Boolean>()

    val prompt = LifeLiveData<PromptInfo>()

    val balance = LifeLiveData<BalanceTipInfo>()

    private val requestEvent = LifeLiveData<Request>()

    /**
     * Set to true when a hangup, local or from a HangUpMessage, happens while the call is
     * connected (state 2).
     */
    val hangupInCall = LifeLiveData<Boolean>(false)

    val timeEvent = LifeLiveData<Long>(0L)

    val availableEvent = LifeLiveData<Boolean>(true)

    val expireEvent = LifeLiveData<Boolean>()

    /**
     * A separate main-looper handler for the network watchdog and the two timers. Because a
     * handler only removes its own messages, clearing mainHandler in states 1 and 2 leaves these
     * running; exitChat clears both handlers.
     */
    private val rtcHandler = Handler(Looper.getMainLooper())

    private val durationData = MutableLiveData<Long>()

    val duration: LiveData<Long> = durationData.distinctUntilChanged()

    /**
     * onStateChanged starts it with -1 in states 0 and 1, restarts it from 0 once connected and
     * stops it in state 3; each tick becomes the duration value.
     */
    private val durationTimer = object : CallTimer(rtcHandler) {
        override fun onTick(value: Long) {
            durationData.value = value
        }
    }

    private val targetAccId = targetProfile.map {
        it.userBase?.imAccId
    }

    val chatTimerRunning = MutableLiveData<Boolean>()

    private val balanceRemainData = MutableLiveData<Long>()

    val balanceRemain: LiveData<Long> = balanceRemainData.distinctUntilChanged()

    /**
     * Started with the period of a BalanceTipMessage, started with -1 in states 0 and 1, and
     * stopped in state 3; each tick becomes balanceRemain.
     */
    private val balanceTimer = object : BalanceTimer(rtcHandler) {
        override fun onTick(value: Long) {
            balanceRemainData.value = value
        }
    }

    /**
     * Null while no hit is pending. onRemotePornHit creates or updates it, and exitChat and
     * clearPornInfo set it back to null.
     */
    val pornInfo = MutableLiveData<PornInfo?>()

    /** Asks the call screen to show (true) or hide its overlay. */
    val showOverlay = MutableLiveData<Boolean>()

    /** Whether the call screen shows its tap hint. */
    val showTapHint = MutableLiveData<Boolean>()

    /** When the call screen was last double-tapped. */
    val doubleTapTime = MutableLiveData<Long>()

    /** Whether the pick-me guide is on screen. */
    val pickGuideVisible = MutableLiveData<Boolean>()

    /** Whether a sticker is picked in the beauty dialog's sticker tab. */
    val stickerSelected = MutableLiveData<Boolean>()

    /** Whether stickers are applied to the camera. */
    val stickerEnabled = MutableLiveData<Boolean>()

    /** Whether the current call has free time; the call screen shows its free-call views by it. */
    val freeCall = MutableLiveData<Boolean>(false)

    var messageViewModel: MessageViewModel? = MessageViewModel()
        private set

    private val pageState = MutableLiveData<Int>()

    private val answerSource: AnswerDataSource by lazy(ScopedControllerFactory)

    val sessionHelper: CallInviteDataSource by lazy(TimerControllerFactory)

    /**
     * Built eagerly with viewModelScope, unlike the lazily created sources around it.
     */
    private val contentSource = FeedBackDataSource(viewModelScope)

    private val refuseSource: RefusedDataSource by lazy(RefuseControllerFactory)

    private val hangupSource: HangUpDataSource by lazy(HangUpControllerFactory)

    /**
     * Network watchdog. onRtcStats pushes it 30 s ahead on every stats callback, and a successful
     * join removes it. If no stats arrive for 30 s, it toasts and ends the call.
     */
    private val networkTimeoutRunnable = Runnable {
        ToastHelper.showToast(R.string.common_networkErrorShort)
        exitChat()
    }

    /**
     * Given to the player only by joinChannel. Every per-user callback compares the uid with
     * currentRequest.targetNo and ignores other users and callbacks that come with no current
     * request.
     */
    private val rtcListener = object : RtcEventAdapter() {

        // Render views are set up only when a request is already installed. On API 31 and later,
        // BLUETOOTH_CONNECT is a runtime permission, so it is requested from the active activity,
        // if there is one.
        override fun onEngineCreated(engine: RtcEngine?) {
            val request = currentRequest
            if (request != null) {
                playerHelper.initRenderView(request)
            }
            if (Build.VERSION.SDK_INT >= 31) {
                val activity = ServiceLocator.get(ActivityProvider::class.java)?.nowActiveActivity
                if (activity != null) {
                    BaePermission.requestPermission(activity, "android.permission.BLUETOOTH_CONNECT")
                }
            }
        }

        // Each stats report proves the engine is alive, so the watchdog is pushed back to 30 s
        // from now.
        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
            rtcHandler.removeCallbacks(networkTimeoutRunnable)
            rtcHandler.postDelayed(networkTimeoutRunnable, 30000L)
        }

        override fun onUserEnableVideo(uid: Long, enabled: Boolean) {
            val request = currentRequest
            // uid is narrowed to Int before it is compared with targetNo, so only its low 32 bits
            // take part.
            if (request == null || uid.toInt() != request.targetNo) {
                return
            }
            remoteVideoOffData.value = !enabled
        }

        override fun onUserJoinChanged(uid: Long, joined: Boolean, reason: Int) {
            val request = currentRequest ?: return
            if (uid.toInt() != request.targetNo) {
                return
            }
            // For types other than 1000 and 2000 the join is always reported. For 1000 and 2000 it
            // is reported only when this side is the callee.
            if (joined) {
                val type = request.type
                if (type != 1000 && type != 2000) {
                    VChatCallTracker.onCallerJoined(request.type, request.supplier, request.channel)
                } else if (caller.value == false) {
                    VChatCallTracker.onCallerJoined(request.type, request.supplier, request.channel)
                }
                // Reaching state 2 makes onStateChanged start the duration timer from 0, stop the
                // ring and report the call start.
                stateData.value = 2
                val info = faceMatchInfo
                if (info != null) {
                    when (info.source) {
                        1 -> ActionEvent.createClick().report { }
                        2 -> ActionEvent.createClick().report { }
                    }
                }
            } else {
                // A leave that follows our own hangup or refusal shows no toast. Otherwise reason
                // 1 picks the call-ended text and any other reason picks the remote-hangup text.
                if (!localHangup) {
                    ToastHelper.showToast(if (reason == 1) R.string.vchat_callEnd else R.string.vchat_remoteUserHangup)
                }
                // Whether a rematch is offered after the remote user leaves comes from remote
                // config and defaults to false.
                exitChat(guideRematch = RemoteConfig.get("global#continueMatchHangup", false))
            }
        }

        // The remote canvas is bound only when a render view exists. For supplier 4 the first
        // frame also clears the remote-video-off flag, since a frame has arrived.
        override fun onFirstRemoteVideoFrame(uid: Long, width: Int, height: Int) {
            val request = currentRequest
            if (request == null || uid.toInt() != request.targetNo) {
                return
            }
            val renderView = playerHelper.renderView
            if (renderView != null) {
                player.set("REMOTE_VIDEO", CanvasInfo(renderView, uid))
                if (currentRequest?.supplier == 4) {
                    remoteVideoOffData.value = false
                }
            }
            remoteVideoReady.value = true
            // Once remote video is showing, the self view is hidden. State 2 does the same later
            // if the frame came first.
            showSelfData.value = false
        }

        override fun onRemoteVideoStateChanged(uid: Long, state: Int, reason: Int) {
            val request = currentRequest
            if (request == null || uid.toInt() != request.targetNo) {
                return
            }
            // Only three state/reason pairs act: state 0 with reason 5 marks remote video off,
            // state 2 with reason 6 marks it on again, and state 3 shows the frozen prompt.
            // Everything else is ignored.
            when (state) {
                0 -> {
                    if (reason == 5) {
                        remoteVideoOffData.value = true
                    }
                }

                2 -> {
                    if (reason == 6) {
                        remoteVideoOffData.value = false
                    }
                }

                3 -> {
                    val tips = ApplicationWrapper.getInstance().resources.getString(R.string.vchat_remoteFrozen)
                    showPrompt(PromptInfo(tips))
                }
            }
        }

        override fun onJoinChannelResult(success: Boolean, rejoin: Boolean, info: RtcJoinInfo?) {
            // The media mutex is marked busy before success is checked, so a failed join still
            // relies on exitChat's workFinish to release it.
            ServiceLocator.get(IMediaMutex::class.java).working(MatchDescriptor(1, "vchat", "vchat"))
            if (!success) {
                ToastHelper.showToast(R.string.common_networkErrorShort)
                exitChat()
            } else {
                // After a successful join the watchdog is cleared until the next stats callback
                // arms it again. With a headset the player's speaker is forced off without
                // changing speakerOnData; otherwise the stored speaker flag is applied.
                rtcHandler.removeCallbacks(networkTimeoutRunnable)
                if (deviceHelper.isHeadsetConnected()) {
                    player.set("SPEAKER", false)
                } else {
                    applySpeaker()
                }
            }
        }
    }

    private val appGroundListener: AppGroundAdapter = object : AppGroundAdapter() {
        override fun onAppBackground(activity: Activity) {
        }

        // Coming back to the foreground runs checkOnForeground, which hands the activity to the
        // request dispatcher.
        override fun onAppForeground(activity: Activity) {
            checkOnForeground(activity)
        }
    }

    private val phoneListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            // a phone call has been picked up
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                ToastHelper.showToast(R.string.vchat_callCancel)
                hangup()
            }
        }
    }

    private val deviceHelper = DeviceHelper(SpeakerToggleHandler)

    /**
     * Receives phoneListener, so a phone call picked up during this call can hang it up.
     */
    private val interruptHelper = FocusCanary(phoneStateListener = phoneListener)

    private val playerHelper = VideoCallController()

    internal val player: LivePlayer<DataSource3, Callback4> = VSwitchablePlayer()

    /**
     * Posted 1 s after exitChat. setFloatWindow removes it first, so a later float request cancels
     * the pending hide.
     */
    private val hideFloatRunnable = Runnable { floatWindowData.value = false }

    /**
     * Our own user id, captured in startChat. answer sends it in its OptRequest, where hangup and
     * refuse send the target's uid.
     */
    private var startUserId = ""

    private val api: VChatApi by lazy(VChatApiFactory)

    /**
     * Reports lead-user events with a type field: startChat sends 0 and the HangUpMessage branch
     * sends 1.
     */
    private val useLeadHangupSource: ParamDataSource<Map<String, Any>, Any> by lazyDataSource(viewModelScope) { params: Map<String, Any> ->
        api.guideReport(params)
    }

    val stickerConfigs = MutableLiveData<List<VideoStickerConfigMeta>>()

    val filterConfigs = MutableLiveData<List<VideoFilterConfigMeta>>()

    /**
     * Loaded by startChat for video calls only; onBeautyConfig copies its filter and sticker
     * lists.
     */
    private val beautyConfigSource: ParamDataSource<Any, BeautyRemoteConfig> by lazyDataSource(viewModelScope) { _: Any ->
        api.beautyConfig()
    }

    /**
     * Registered once for the life of the object. None of these forever observers is removed in
     * this class, so they keep working across calls.
     */
    init {
        ServiceLocator.get(IEventCenter::class.java).of(IUserEvents::class.java).logout().observeNoStickyForever {
            exitChat()
        }
        state.observeForever {
            onStateChanged(it)
        }
        callType.observeForever {
            VLog.e("VChatViewModel", "type is $it")
        }
        userType.observeForever {
        }
        targetAccId.observeForever {
            VLog.e("VchatViewModel", "accid is $it")
        }
        // handleMessage filters again by RTCMessage type and by message.check(currentRequest), so
        // other notifications on this stream are dropped.
        ServiceLocator.get(ISessionService::class.java).getNtf().observeMessage(
            5004, 5001, 5002, 5003, 5007, 5009, 50001
        ).observeForever {
            handleMessage(it)
        }
        isVideo.observeForever {
        }
        isMatch.observeForever {
        }
        localVideoMuted.observeForever {
        }
        localAudioMuted.observeForever {
        }
        // subscribe to the remote video only while it is on
        remoteVideoOffData.observeForever {
            player.set("SUBSCRIBE_VIDEO", !it)
        }
        remoteVideoOff.observeForever {
        }
        duration.observeForever {
        }
        balanceRemain.observeForever {
        }
        caller.observeForever {
        }
        ServiceLocator.get(IAppGroundManager::class.java).addAppGroundListener(appGroundListener)
        useLeadHangupSource.liveData().observeForever {
        }
    }

    /**
     * Sends the match id and call type built by cancelMatch.
     */
    private val cancelMatchSource: ParamDataSource<Map<String, Any>, Any> by lazyDataSource(viewModelScope) { params: Map<String, Any> ->
        api.cancelMatch(params)
    }

    fun beautyParamData(): LiveData<BeautyParam?> {
        return playerHelper.beautyParam
    }

    val cameraView: MediaCameraView?
        get() = playerHelper.cameraView

    /** Whether the camera sees a face; true while face detection is off. */
    val readyState: LiveData<Boolean>
        get() = playerHelper.readyState

    fun remoteView(): View? {
        return playerHelper.renderView
    }

    /**
     * Called by startChat before the new request is installed. The speaker defaults on exactly
     * when no headset is connected. Remote video starts as off, which also unsubscribes it in the
     * player through the init observer until video is reported on.
     */
    private fun resetUi() {
        localVideoMutedData.value = false
        localAudioMutedData.value = false
        val headsetConnected = deviceHelper.isHeadsetConnected()
        speakerOnData.value = !headsetConnected
        headsetOnData.value = headsetConnected
        remoteVideoOffData.value = true
        showSelfData.value = true
        durationData.value = 0L
        remoteVideoReady.value = false
        localHangup = false
    }

    fun setForeground(foreground: Boolean) {
        // The camera preview pauses while the app is in the background.
        playerHelper.cameraView?.let { if (foreground) it.onResume() else it.onPause() }
    }

    /**
     * With no current request the only thing to stop is a pending match, so cancelMatch runs;
     * otherwise the call is hung up.
     */
    fun cancelOrHangup() {
        if (currentRequest == null) {
            cancelMatch()
        } else {
            hangup()
        }
    }

    fun scheduleNoOperatorExit() {
        // Posted on mainHandler, so reaching state 1 or 2, or calling exitChat, cancels it before
        // the 10 s run out.
        mainHandler.postDelayed({
            exitForNoOperator()
        }, 10000L)
    }

    private fun exitForNoOperator() {
        // Ends the call without a rematch and then opens the no-operator page.
        exitChat(guideRematch = false)
        KRouter.route(UriRequest(ApplicationWrapper.getInstance(), RouteParamUtils.buildPathUri(listOf("matchNoOperator"))))
    }

    /**
     * Seconds of free time left in the current call, counted down by CallCountdownTimer.
     */
    val countdownLiveData = MutableLiveData<Int>()

    /**
     * The current free-time countdown, replaced by each startTimeoutTimer call.
     */
    private var freeTimeTask: CountdownTimer2? = null

    fun getRemainingFreeTime(): LiveData<Int> = countdownLiveData

    /**
     * For example, seconds=30 starts a 30000 ms task. Any earlier task is cancelled first.
     */
    fun startTimeoutTimer(seconds: Int) {
        val manager = ServiceLocator.get(ITimerManager::class.java)
        // Only one free-time countdown runs at a time.
        freeTimeTask?.let { manager.cancelTask(it) }
        val task = CallCountdownTimer(seconds * 1000L)
        freeTimeTask = task
        manager.startTask(task)
    }

    /**
     * For example, minutes=5 gives 5*60*1000 = 300000 ms. State 3 stops the stored task.
     */
    fun startChatTimer(minutes: Int) {
        chatTimeTask = ChatTimeTask(minutes * 60 * 1000L)
        ServiceLocator.get(ITimerManager::class.java).startTask(chatTimeTask!!)
    }

    fun switchCamera() {
        // The camera cannot be switched while local video is muted; the user is asked to turn it
        // on first.
        if (localVideoMutedData.value ?: false) {
            ToastHelper.showToast(R.string.vchat_needTurnOnCamera)
            return
        }
        // The front-camera flag is a toggle kept here. It starts false and flips on each switch.
        val front = frontCameraData.value ?: false
        playerHelper.cameraView?.switchCamera()
        frontCameraData.value = !front
        VChatLogger.log("[man][camera], front=${!front}, channel=${currentRequest?.channel}, " +
                "supplier=${currentRequest?.supplier}, target=${currentRequest?.targetUid}")
    }

    /**
     * The player is told first and the flag is flipped after it, so the UI shows the state that
     * was just sent.
     */
    fun toggleAudioMute() {
        val muted = localAudioMutedData.value ?: false
        player.set("MUTE_AUDIO", !muted)
        localAudioMutedData.value = !muted
        VChatLogger.log("[man][audio], mute=${!muted}, channel=${currentRequest?.channel}, " +
                "supplier=${currentRequest?.supplier}, target=${currentRequest?.targetUid}")
    }

    fun toggleVideoMute() {
        val muted = localVideoMutedData.value ?: false
        player.set("MUTE_VIDEO", !muted)
        localVideoMutedData.value = !muted
        VChatLogger.log("[man][video], mute=${!muted}, channel=${currentRequest?.channel}, " +
                "supplier=${currentRequest?.supplier}, target=${currentRequest?.targetUid}")
    }

    /**
     * Turning the speaker on also clears the headset flag. Turning it off leaves that flag as it
     * is.
     */
    fun toggleSpeaker() {
        val on = speakerOnData.value ?: false
        val open = !on

        ToastHelper.showToast(if (open) R.string.vchat_speakerOpen else R.string.vchat_speakerClose)
        val headset = headsetOn.value ?: false
        if (open && headset) {
            headsetOnData.value = false
        }
        player.set("SPEAKER", !on)
        speakerOnData.value = !on
        VChatLogger.log("[man][speaker], open=${!on}, channel=${currentRequest?.channel}, " +
                "supplier=${currentRequest?.supplier}, target=${currentRequest?.targetUid}")
    }

    fun filterConfigs(): MutableLiveData<List<VideoFilterConfigMeta>> {
        return filterConfigs
    }

    /**
     * Falls back to a default BeautyParam when the processor has none yet.
     */
    fun currentBeautyParam(): BeautyParam {
        return playerHelper.beautyProcessor.getCurrentParam() ?: BeautyParam()
    }

    fun applyFilter(filter: VideoFilterPreferenceMeta) {
        playerHelper.loadFilter(filter.url, filter.md5, filter.id)
    }

    fun applySticker(sticker: VideoStickerPreferenceMeta) {
        playerHelper.loadSticker(sticker.url, sticker.md5, sticker.path)
    }

    fun setFilterIntensity(value: Float) {
        playerHelper.setFilterLevel(value)
    }

    fun setBeautyValue(value: Float, item: BeautySettingItem?) {
        // A null item is ignored, so nothing is adjusted.
        item ?: return
        playerHelper.adjustBeauty(value, item)
    }

    /**
     * Each call wraps pageState in a new distinct LiveData, so two callers get separate views.
     */
    fun pageStateChanges(): LiveData<Int> {
        return pageState.distinctUntilChanged()
    }

    fun durationValue(): Long {
        return duration.value ?: 0L
    }

    fun showPrompt(info: PromptInfo) {
        prompt.setValueSafely(info)
    }

    fun clearPornInfo() {
        pornInfo.setValueSafely(null)
    }

    fun isMatchCall(): Boolean {
        return isMatch.value ?: false
    }

    /**
     * The call state (0 started, 1 joining, 2 connected, 3 finished) as the call screens read it.
     */
    val callStatus: LiveData<Int>
        get() = state

    /**
     * Milliseconds since the call connected.
     */
    val callDuration: LiveData<Long>
        get() = duration

    val callState: MutableLiveData<Int>
        get() = stateData

    fun getBalanceValue(): Long = balanceRemain.value ?: 0L

    fun isVideoCall(): Boolean = isVideo.value == true

    fun hangUpDefault(manual: Boolean = true) {
        hangup(manual)
    }

    /**
     * Ends the call after the server answered a hangup or refusal; relaunch offers a rematch.
     */
    fun endMatch(relaunch: Boolean) {
        exitChat(guideRematch = relaunch)
    }

    fun endMatchDefault() {
        exitChat()
    }

    /**
     * Defaults to true while the caller flag is unset.
     */
    fun isCaller(): Boolean {
        return caller.value ?: true
    }

    /**
     * Reads as 0 while no state has been set.
     */
    fun stateValue(): Int {
        return state.value ?: 0
    }

    /**
     * True only while a request is installed and its freeTime is above 0.
     */
    fun hasFreeTime(): Boolean {
        return (currentRequest?.freeTime ?: 0) > 0
    }

    fun beautyEnabled(): LiveData<Boolean> {
        // Beauty counts as on while a beauty param is applied.
        return playerHelper.beautyParam.map { it != null }
    }

    fun resetBeauty() {
        playerHelper.clearBeautyParam()
    }

    fun clearFilter() {
        playerHelper.loadFilter("", "", 0L)
    }

    fun clearSticker() {
        playerHelper.loadSticker("", "", "")
    }

    fun setStickerSelected(selected: Boolean) {
        stickerSelected.value = selected
    }

    fun setStickerEnabled(enabled: Boolean) {
        stickerEnabled.value = enabled
    }

    fun setShowSelf(show: Boolean) {
        // Throttled to one change per second, but the log line runs every time. For example, with
        // a change accepted at t=5000, a call at 5600 is dropped (600 ≤ 1000) and a call at 6200
        // is accepted.
        val now = SystemClock.elapsedRealtime()
        if (now - lastShowSelfTime > 1000L) {
            lastShowSelfTime = now
            showSelfData.value = show
        }
        VChatLogger.log("[man][showSelf], show=$show, channel=${currentRequest?.channel}, " +
                "supplier=${currentRequest?.supplier}, target=${currentRequest?.targetUid}")
    }

    /**
     * Any pending hide is cancelled first. Outside a call (state null or 3) the request is
     * ignored, so the float window cannot be shown after exitChat.
     */
    fun setFloatWindow(show: Boolean) {
        mainHandler.removeCallbacks(hideFloatRunnable)
        if (!isInChat()) {
            return
        }
        floatWindowData.value = show
    }

    fun reportContent(content: String) {
        // The result is observed forever with an empty observer, which keeps the load active
        // without acting on its outcome.
        contentSource.feedBack(content).observeForever {
        }
    }

    fun startChat(request: Request) {
        val initialState = 0
        // A face or order match whose target user is not known yet only records state 1 and the
        // call flags. No request is installed and no media starts, and cancelOrHangup then sees a
        // null request and cancels the match.
        if ((request.matchSource == MatchSource.Face || request.matchSource == MatchSource.Order) && request.targetUser.userId.isEmpty()) {
            stateData.value = 1
            callerData.value = request.caller
            callTypeData.value = request.type
            userTypeData.value = request.userType
            faceMatchInfo = request.faceMatchInfo
            return
        }
        startUserId = Session.getUserId()
        val previous = currentRequest
        // The same type and channel again is treated as a repeat and ignored. A different call
        // first tears down the old one with release=false, so the player is not released and
        // closeEvent does not fire.
        if (previous != null) {
            if (previous.type == request.type && previous.channel == request.channel) {
                return
            }
            exitChat(release = false)
        }
        resetUi()
        // The handler is built before currentRequest changes, but it only runs after state 0 is
        // set below.
        val requestHandler = request.createViewModel(this)
        currentRequest = request
        freeCall.value = request.freeTime > 0

        if (!request.fromMaskMatch) {
            targetProfile.value = request.targetUser
        }

        callerData.value = request.caller
        callTypeData.value = request.type
        userTypeData.value = request.userType

        // State 0 makes onStateChanged start both timers with -1.
        stateData.value = initialState
        requestHandler.handle(request)
        if (request.caller) notifier.showCallingNotification(request) else notifier.showCalleeNotification(request)

        ServiceLocator.get(ProfileRelationService::class.java).fetchUser(viewModelScope, null, request.targetUid, TargetUserCallback())
        playerHelper.prepareVideo(request)
        startTime = SystemClock.elapsedRealtime()
        interruptHelper.requestFocusIfAllowed()
        deviceHelper.setListening(true)

        if (2001 == request.type || 2000 == request.type) {
            faceDetector()?.addObservers()
        }

        // Only a female user on a request with useLead reports the start, with type 0.
        if (Session.getProfile()?.isFemale == true) {
            if (currentRequest?.useLead == true) {
                val params = mapOf(
                    "targetUserId" to (currentRequest?.targetUid ?: ""),
                    "type" to initialState
                )
                useLeadHangupSource.load(params)
            }
        }

        VChatLogger.log("[man][start], channel=${currentRequest?.channel}, supplier=${currentRequest?.supplier}, " +
                "target=${currentRequest?.targetUid}, from=${currentRequest?.from}, source=${currentRequest?.source}")

        if (isVideo.value == true) {
            beautyConfigSource.load("").subscribe { onBeautyConfig(it) }
            playerHelper.applyEffects()
        }
        // An order match that starts while the app is in the background is dropped at once.
        // Because currentRequest is now set, cancelOrHangup hangs it up.
        if (ServiceLocator.get(IAppGroundManager::class.java).isBackground() && request.matchSource == MatchSource.Order) {
            cancelOrHangup()
        }
    }

    /**
     * Only a successful load with a non-null list replaces filterConfigs or stickerConfigs; a
     * missing list keeps the previous value.
     */
    private fun onBeautyConfig(resource: Resource2<BeautyRemoteConfig>) {
        if (resource.isSuccess) {
            val config = resource.data
            if (config != null) {
                val filter = config.filter
                if (filter != null) {
                    filterConfigs.value = filter
                }
                val sticker = config.sticker
                if (sticker != null) {
                    stickerConfigs.value = sticker
                }
            }
        }
    }

    private fun checkOnForeground(activity: Activity) {
        // Runs only for fragment activities and a logged-in session, and then passes a new Request
        // to requestDispatcher.
        if (activity !is FragmentActivity) {
            return
        }
        if (!Session.isLoggedIn()) {
            return
        }
        VChatLogger.log("[check], channel=${currentRequest?.channel}, supplier=${currentRequest?.supplier}, " +
                "target=${currentRequest?.targetUid}")
        requestDispatcher.start(activity, Request(0, Profile.ofUid(""), 4))
    }

    /**
     * Pushes the stored speaker flag to the player; the join-success path calls it when no headset
     * is connected.
     */
    internal fun applySpeaker() {
        val speaker = speakerOnData.value ?: false
        player.set("SPEAKER", speaker)
    }

    private fun faceDetector(): FaceController? {
        return ChatFaceManager.getChatFaceManager()
    }

    /**
     * null and 3 count as not in a call, while states 0, 1 and 2 count as in a call.
     */
    fun isInChat(): Boolean {
        return stateData.value?.let {
            it != 3
        } ?: false
    }

    fun hangup(manual: Boolean = true, request: Request? = null) {
        // Falls back to the passed request when none is current. It does not call exitChat itself,
        // and the log line reads currentRequest, so it shows nulls on the fallback path.
        val target = currentRequest ?: request ?: return
        if (state.value == 2) {
            hangupInCall.value = true
        }
        val optRequest = OptRequest(target.targetUid, target.channel)
        optRequest.manual = manual
        hangupSource.hangup(optRequest)
        // localHangup stops the later leave callback from showing the remote-hangup toast.
        ringPlayer.stop()
        localHangup = true
        VChatLogger.log("[man][hang], channel=${currentRequest?.channel}, supplier=${currentRequest?.supplier}, " +
                "target=${currentRequest?.targetUid}")
    }

    /**
     * Sends the refusal and stops the ring like hangup, but needs a current request and never sets
     * hangupInCall.
     */
    fun refuse(manual: Boolean = true) {
        val request = currentRequest ?: return
        val optRequest = OptRequest(request.targetUid, request.channel)
        optRequest.manual = manual
        refuseSource.refuse(optRequest)
        ringPlayer.stop()
        localHangup = true
        VChatLogger.log("[man][refuse], channel=${currentRequest?.channel}, supplier=${currentRequest?.supplier}, " +
                "target=${currentRequest?.targetUid}")
    }

    fun answer(onAnswered: (() -> Unit)? = null, onAnswerFailed: (() -> Unit)? = null) {
        val request = currentRequest ?: return
        // The answer request carries our own user id and the channel. Success and failure go to
        // the handlers built from the callbacks, and the ring stops at once either way.
        answerSource.requestAnswer(OptRequest(startUserId, request.channel)).observeForeverDefault(
            true, true,
            onError = JoinAnswerHandler(onAnswerFailed),
            onData = JoinSuccessHandler(onAnswered, request)
        )
        ringPlayer.stop()
        VChatLogger.log("[man][answer], channel=${currentRequest?.channel}, supplier=${currentRequest?.supplier}, " +
                "target=${currentRequest?.targetUid}")
    }

    fun cancelMatch() {
        // Falls back to type 1001, the audio match code, when no call type is known.
        val params = mapOf(
            "matchId" to (faceMatchInfo?.faceMatchId ?: ""),
            "type" to (callType.value ?: 1001)
        )
        cancelMatchSource.load(params).subscribeWith(true, true, onLoading = { })
    }

    fun routeToMatch() {
        // Opens the match page with 2001 for video and 1001 otherwise, the same match codes that
        // isMatch checks.
        val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_voicevideomatch")).buildUpon()
            .appendQueryParameter("type", if (isVideo.value == true) "2001" else "1001")
        KRouter.routeInternal(ApplicationWrapper.getInstance(), uri.toString())
    }

    fun handleMessage(message: Any?) {
        if (message !is RTCMessage) {
            return
        }
        // A message that fails check against the current request, which may be null, is dropped
        // before any branch runs.
        if (!message.check(currentRequest)) {
            return
        }
        when (message) {
            is IncomingCallMessage -> {
                Log.e("jdoe", "收到了匹配成功")
                // An incoming call only builds a callee request and routes to the call screen;
                // startChat is left to that screen.
                val request = Request(message.callType, message.generateProfile(), 1, 0)
                request.channel = message.channel
                request.caller = false
                request.supplier = message.supplier
                request.price = message.price
                request.freeTime = message.freeTime
                request.receivePrice = message.receivePrice
                request.userType = message.userType
                request.targetUserType = message.targetUserType

                val uriRequest = UriRequest(ApplicationWrapper.getInstance(), RouteParamUtils.buildPathUri(listOf("vchat/enter")))
                uriRequest.putExtra("VCHAT_REQUEST", request)
                uriRequest.putExtra("is_income", true)
                KRouter.route(uriRequest)
                VChatLogger.log("[im][incoming], channel=${request.channel}, supplier=${request.supplier}, target=${request.targetUid}")
            }
            is MatchSuccessMessage -> {
                // A match arriving during a call, or one that is not a video chat, is ignored.
                if (currentRequest != null || !message.isVChat) {
                    return
                }
                if (message.receiveType == "break" || message.receiveType == "guide") {
                    breakOrGuideMatch = true
                }
                val middleEast = Session.getProfile()?.userInfo?.middleEastCountry == true
                // In middle-east regions a break match goes to the break-match service, while a
                // guide match does nothing more here.
                if (middleEast && (message.receiveType == "break" || message.receiveType == "guide")) {
                    if (message.receiveType == "break") {
                        ServiceLocator.get(IBreakMatchService::class.java).onBreakMatch(message)
                    } else if (message.receiveType == "guide") {
                    }
                } else {
                    // A source-2 match for a female user shows the order dialog instead of
                    // entering at once. State 0 is set while it is open, and its dismissal decides
                    // whether to enter. If there is no activity, or no dialog is created, the
                    // match is dropped.
                    if (message.source == 2 && Session.getProfile()?.isFemale == true) {
                        val activity = ServiceLocator.get(ActivityProvider::class.java)?.nowActiveActivity
                            ?: return
                        val dialog = MatchConnectingOrderDialog.newInstance(activity, message)
                        if (dialog != null) {
                            stateData.value = 0
                            dialog.setDismissListener {
                                onOrderDialogDismiss(dialog, message)
                            }
                        }
                        return
                    }
                    // answerMatch runs only if currentRequest is a Face match once routing has
                    // returned.
                    enterMatch(message)
                    if (currentRequest?.matchSource == MatchSource.Face) {
                        answerMatch()
                    }
                }
            }
            is BalanceTipMessage -> {
                // The tip's period restarts the balance countdown before the tip is shown.
                val balanceTipInfo = message.toInfo()
                balanceTimer.start(balanceTipInfo.period)
                balance.value = balanceTipInfo
            }
            is HangUpMessage -> {
                val type = message.callType
                // A cancel is reported only for types 1000 and 2000 when this side is the callee.
                if ((type == 1000 || type == 2000) && caller.value == false) {
                    VChatCallTracker.onCallerCanceled(message.callType, currentRequest?.supplier ?: 0, message.channel)
                }

                if (!message.text.isNullOrEmpty()) {
                    // After a break or guide match, the generic call-ended text is replaced by the
                    // reject text; any other text is shown as sent.
                    if (message.text == ApplicationWrapper.getInstance().getString(R.string.vchat_callEnd) && breakOrGuideMatch) {
                        ToastHelper.showToast(ApplicationWrapper.getInstance().getString(R.string.vchat_remoteUserReject2))
                    } else {
                        ToastHelper.showToast(message.text)
                    }
                }
                VChatLogger.log("[im][hangup], channel=${currentRequest?.channel}, supplier=${currentRequest?.supplier}, " +
                        "target=${currentRequest?.targetUid}")

                // The hangup is reported with type 1 only when useLead is set, the target is not
                // female, we are female and the reason is 1 or 3.
                if (currentRequest?.useLead == true) {
                    if (targetProfile.value?.isFemale == false) {
                        if (Session.getProfile()?.isFemale == true && (message.reason == 1 || message.reason == 3)) {
                            val params = mapOf(
                                "targetUserId" to (currentRequest?.targetUid ?: ""),
                                "type" to 1
                            )
                            useLeadHangupSource.load(params)
                        }
                    }
                }

                if (state.value == 2) {
                    hangupInCall.value = true
                }

                // The call then ends with default arguments, so the player is released and a
                // rematch can be offered.
                exitChat()
            }
            is JoinChannelMessage -> {
                // The server's token and channel go to joinChannel, which uses them only if a call
                // is installed.
                joinChannel(message.token, message.channel)
                VChatLogger.log("[im][join], channel=${currentRequest?.channel}, supplier=${currentRequest?.supplier}, " +
                        "target=${currentRequest?.targetUid}")
            }
            is PromptMessage -> {
                showPrompt(message.toInfo())
            }
            is VChatPornHitMessage -> {
                onRemotePornHit(RemotePornInfo(message.waitSeconds, message.hitUserId))
            }
        }
    }

    fun onRemotePornHit(remoteInfo: RemotePornInfo) {
        val current = pornInfo.value
        // The first hit builds a new PornInfo. A later hit copies the current one with hit set and
        // the new wait time and hit user.
        val info = if (current == null) {
            PornInfo(false, false, remoteInfo.waitSeconds, true, remoteInfo.hitUserId)
        } else {
            current.copy(hit = true, second = remoteInfo.waitSeconds, hitId = remoteInfo.hitUserId)
        }

        pornInfo.setValueSafely(info)
        if (pornInfo.value == null) {
            return
        }

        // A hit replaces any running wait timer with a new one lasting waitSeconds, for example 15
        // giving 15000 ms.
        if (pornInfo.value!!.hit) {
            val manager = ServiceLocator.get(ITimerManager::class.java)
            pornWaitTask?.let { manager.cancelTask(it) }
            val millisUntilFinished = pornInfo.value!!.second * 1000L
            val task = PornCheckTimer(millisUntilFinished)
            pornWaitTask = task
            manager.startTask(task)
        }
    }

    fun answerMatch() {
        if (currentRequest == null) {
            return
        }
        // When the state changes to 1, onStateChanged clears mainHandler before the 10 s
        // remote-cancel toast is posted. Reaching state 2 or exiting clears that toast again, so
        // it only shows if the call never connects.
        stateData.value = 1
        joinChannel(currentRequest!!.token, currentRequest!!.channel)
        mainHandler.postDelayed({
            ToastHelper.showToast(R.string.vchat_remoteUserCancel)
        }, 10000L)
        VChatLogger.log("[man][answer], match=true, channel=${currentRequest?.channel}, " +
                "supplier=${currentRequest?.supplier}, target=${currentRequest?.targetUid}")

        // A Face match announces the end of matching once it has been answered.
        if (currentRequest?.matchSource == MatchSource.Face) {
            ServiceLocator.get(IEventCenter::class.java).of(IMatchEvents::class.java).matchEnd().post(true)
        }
    }

    fun enterMatch(message: MatchSuccessMessage) {
        VChatCallTracker.onReceiverClick(message.callType, message.supplier)
        // A match always makes this side the caller, with the token defaulting to empty.
        val request = Request(message.callType, message.generateProfile(), 3)
        request.token = message.token ?: ""
        request.channel = message.channel
        request.caller = true
        request.supplier = message.supplier
        request.freeTime = message.freeTime
        // Source 1 becomes a Face match only for a user who is not female. Source 2 always becomes
        // an Order match, and other sources keep the default.
        if (message.source == 1 && Session.getProfile()?.isFemale == false) {
            request.matchSource = MatchSource.Face
        } else if (message.source == 2) {
            request.matchSource = MatchSource.Order
        }

        val uriRequest = UriRequest(ApplicationWrapper.getInstance(), RouteParamUtils.buildPathUri(listOf("vchat/enter")))
        uriRequest.putExtra("VCHAT_REQUEST", request)
        KRouter.route(uriRequest)

        val intent = Intent("nmy_rn_event_matchinfo_in_success")
        val store = PreferenceProvider.store
        store.putValue("showVoiceMatchDialog" + Session.getUserId(), System.currentTimeMillis())
        // Counts matches per user. For example, a stored 2 becomes 3, and the first match stores
        // 1.
        store.putValue("firstMatch" + Session.getUserId(), store.get("firstMatch" + Session.getUserId(), 0L) + 1L)
        ApplicationWrapper.getInstance().sendBroadcast(intent)
        VChatLogger.log("[im][match], channel=${request.channel}, supplier=${request.supplier}, " +
                "target=${request.targetUid}")
    }

    private fun onOrderDialogDismiss(dialog: MatchConnectingOrderDialog, message: MatchSuccessMessage) {
        // If the dialog closes without a finished order, the match is entered and answered as
        // usual.
        if (!dialog.isOrderFinished()) {
            enterMatch(message)
            answerMatch()
        }
    }

    private fun onStateChanged(state: Int?) {
        when (state) {
            0 -> {
                durationTimer.start(-1L)
                balanceTimer.start(-1L)
            }
            1 -> {
                // Leaving state 0 clears mainHandler, which cancels the no-operator exit and any
                // other pending UI task.
                mainHandler.removeCallbacksAndMessages(null)
                durationTimer.start(-1L)
                balanceTimer.start(-1L)
            }
            2 -> {
                mainHandler.removeCallbacksAndMessages(null)
                // The duration restarts from 0 at connection. The self view is hidden if remote
                // video is already ready, and the start is reported only while a request exists.
                durationTimer.start(0L)
                if (remoteVideoReady.value == true) {
                    showSelfData.value = false
                }
                ringPlayer.stop()
                val request = currentRequest
                if (request != null) {
                    callReporter.onCallStart(request)
                    ServiceLocator.get(IAdLogger::class.java).firstDoing(if (request.isVideo()) 16 else 8)
                }
            }
            3 -> {
                durationTimer.stop()
                balanceTimer.stop()
                // Any ring is stopped before the end sound plays, then the notification, audio
                // focus, device listening and chat timer are released.
                ringPlayer.stop()
                ringPlayer.play(3)
                callReporter.onCallEnd()
                notifier.cancelNotification()
                interruptHelper.release()
                deviceHelper.setListening(false)

                chatTimeTask?.let {
                    ServiceLocator.get(ITimerManager::class.java).stopTask(it)
                }
                chatTimerRunning.setValueSafely(false)
            }
        }
    }

    fun exitChat(release: Boolean = true, guideRematch: Boolean = true) {
        // nothing to leave unless a call is running or a break/guide match arrived
        val currentState = stateData.value
        // Nothing is torn down when no call state exists or it is already 3, unless a break/guide
        // match is pending.
        if (currentState == null || currentState == 3) {
            if (!breakOrGuideMatch) {
                return
            }
        }

        mainHandler.removeCallbacksAndMessages(null)
        rtcHandler.removeCallbacksAndMessages(null)

        playerHelper.release()
        player.stop()
        // release=false, used by startChat when switching calls, keeps the player and skips
        // closeEvent.
        if (release) {
            player.release(false)
            closeEvent.value = true
        }
        // Setting state 3 runs onStateChanged right away, while currentRequest is still set.
        stateData.value = 3

        val request = currentRequest
        // A rematch is offered only for a match call from a Normal source when guideRematch is
        // true. callType still holds the ending call's type here.
        if (isMatchCall() && guideRematch) {
            if (currentRequest?.matchSource == MatchSource.Normal) {
                routeToMatch()
            }
        }
        // An Order match reports its finish with the call type. With no request at all, such as a
        // pending face/order match or a break/guide match, the end of matching is announced
        // instead.
        if (currentRequest?.matchSource == MatchSource.Order) {
            val type = callType.value
            if (type != null) {
                ServiceLocator.get(IMatchBizInterface::class.java).orderMatchFinish(type)
            }
        } else if (currentRequest == null) {
            ServiceLocator.get(IEventCenter::class.java).of(IMatchEvents::class.java).matchEnd().post(true)
        }
        currentRequest = null
        breakOrGuideMatch = false

        // The float window stays visible for 1 s after the call ends and is then hidden.
        mainHandler.postDelayed(hideFloatRunnable, 1000L)
        startTime = 0L

        faceDetector()?.removeObservers()
        pornInfo.setValueSafely(null)
        ServiceLocator.get(IMediaMutex::class.java).workFinish("vchat")
        VChatLogger.log("[man][exit], channel=${request?.channel}, supplier=${request?.supplier}, " +
                "target=${request?.targetUid}")
    }

    fun checkInChat(): Boolean {
        // When a call is running, a toast for video or audio is shown, so callers can refuse to
        // start another.
        val inChat = isInChat()
        if (inChat) {
            if (isVideo.value == true) {
                ToastHelper.showToast(R.string.vchat_inVideoChat)
            } else {
                ToastHelper.showToast(R.string.vchat_inAudioChat)
            }
        }
        return inChat
    }

    fun joinChannel(token: String, channel: String) {
        // Does nothing without a current call. An empty token keeps the one already on the
        // request.
        val request = currentRequest
        if (request != null) {
            // keep the cached token when none is given
            if (token.isNotEmpty()) {
                request.token = token
            }

            // Starting the player with rtcListener is what drives the join result, state 2 and the
            // watchdog.
            val options = playerHelper.createCallSession(request)
            player.start(CallbackDataSource(options, rtcListener))
        }
    }
}
