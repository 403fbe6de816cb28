package com.netease.cloudmusic.live.demo.sticker.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.meta.EjectIm
import com.netease.bae.message.impl.meta.EjectReason
import com.netease.bae.message.impl.meta.EjectRtcIM
import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.StickerEjectEndMessage
import com.netease.cloudmusic.live.demo.message.EjectSingleMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.live.demo.sticker.api.StickerApi
import com.netease.cloudmusic.live.demo.sticker.eject.EjectScheduler
import com.netease.cloudmusic.live.demo.sticker.eject.JBox2DImpl
import com.netease.cloudmusic.live.demo.sticker.manager.StickerManager
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.RetrofitProvider
import unnamed.RoomEntryState
import unnamed.SessionTitleProvider
import unnamed.UserSeatState

/**
 * The room's stickers: sending a sticker through the steps of its kind, the cooldown after a send,
 * and the eject game, in which a held sticker is shot again and again from the user's mic seat
 * while the finger drags it, and the ejects of others are played in the same world.
 *
 * Eject state (canEject): null idle, 0 steps running, 1 ready (drag out of the panel to start),
 * 2 ejecting, 3 paused over the rubbish, 4 finished.
 */
class StickerViewModel : ViewModel(), SessionTitleProvider {

    companion object {

        /** Milliseconds between two stickers of one eject run. */
        private const val EJECT_INTERVAL = 200L

        /** Milliseconds the panel stays cooled down after a sticker is sent. */
        private const val SEND_COOLDOWN = 3000L

        /** The scene of a send from the room's panel (PartyStickerFragment.SCENE_LIVE_ROOM). */
        private const val SCENE_LIVE_ROOM = "live_room"

        /** The seat status of a user sitting on it. */
        private const val SEAT_TAKEN = 3

        fun instance(): StickerViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(StickerViewModel::class.java)
        }

        fun ejectInterval(): Long = EJECT_INTERVAL
    }

    private val api by lazy { RetrofitProvider.getRetrofit().create(StickerApi::class.java) }

    private val manager = StickerManager()

    private val handler = Handler(Looper.getMainLooper())

    // copied in by the binders
    private val titleLive = MutableLiveData<String?>()
    private val roomEntry = MutableLiveData<RoomEntryState?>()
    private val roomDetail = MutableLiveData<RoomDetail?>()
    private val userSeatState = MutableLiveData<UserSeatState<MicMeta>?>()
    private val micMap = MutableLiveData<Map<Int, Pair<Float, Float>>?>()
    private val ejectLive = LifeLiveData<EjectRtcIM>()

    /** The eject state, see the class comment. */
    val canEject = LifeLiveData<Int>()

    /** The count of the latest eject of another user; 0 once that run has ended. */
    private val ejectCount = LifeLiveData<Int>()

    private val cding = MutableLiveData(false)
    private val panelRefresh = LifeLiveData<Boolean>()

    private val ejectImEvents = MutableSharedFlow<EjectRtcIM>(extraBufferCapacity = 16)
    private val ejectAnimationEvents = MutableSharedFlow<Pair<String, Int>>(extraBufferCapacity = 16)

    private val worldScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val world = JBox2DImpl(worldScope)

    private val scheduler = EjectScheduler(
        world,
        worldScope,
        sendTick = { onEjectTick(it) },
        sendFinish = { count, send -> onEjectFinished(count, send) },
        poolEnd = { stopEject(EjectReason.STOP) }
    )

    private var ejectAction: (() -> Unit)? = null

    private var touchUp = true
    private var lastX = 0f
    private var lastY = 0f

    private val cooldownEnd = Runnable {
        cding.value = false
        panelRefresh.value = true
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String?> = titleLive

    fun getTitleLive(): MutableLiveData<String?> = titleLive

    fun getRoomEntry(): MutableLiveData<RoomEntryState?> = roomEntry

    fun getRoomDetail(): MutableLiveData<RoomDetail?> = roomDetail

    fun getUserSeatStateLive(): MutableLiveData<UserSeatState<MicMeta>?> = userSeatState

    fun getMicMap(): MutableLiveData<Map<Int, Pair<Float, Float>>?> = micMap

    fun getEjectLive(): LifeLiveData<EjectRtcIM> = ejectLive

    fun ejectRtcIm(): LifeLiveData<EjectRtcIM> = ejectLive

    fun ejectState(): LifeLiveData<Int> = canEject

    fun ejectCount(): LifeLiveData<Int> = ejectCount

    fun getCdingLiveData(): LiveData<Boolean> = cding

    fun panelRefreshEvent(): LiveData<Boolean> = panelRefresh

    /** Each sticker of the user's own eject, to send on as SEI and to the room. */
    fun ejectImFlow(): Flow<EjectRtcIM> = ejectImEvents

    /** The user id and count of each sticker of the user's own eject, for the seat's animation. */
    fun ejectAnimationFlow(): Flow<Pair<String, Int>> = ejectAnimationEvents

    internal fun world(): JBox2DImpl = world

    internal fun getEjectSender(): EjectScheduler = scheduler

    // ---- sending

    fun sendEmoticon(emoji: EmoticonItem, scene: String = SCENE_LIVE_ROOM) {
        // the finger that pressed the sticker is still down
        touchUp = false
        manager.sendSticker(emoji, this, scene)
    }

    /**
     * Sends the sticker to the room; the server charges its cost and puts it in the room's chat.
     */
    fun sendWithResult(send: EmoticonSend, scene: String, result: (Boolean) -> Unit) {
        val params = mutableMapOf<String, Any>(
            "emoticonId" to send.emoticonItem.id,
            "liveRoomNo" to liveRoomNo(),
            "scene" to scene,
            "count" to 1
        )
        send.randomResult?.let { params["randomResult"] = it.result }
        viewModelScope.launch {
            val ret = try {
                api.`const`(params).isSuccess
            } catch (e: Exception) {
                false
            }
            result(ret)
        }
    }

    /** A sticker was sent from here: the panel cools down for a while. */
    fun onLocalSend() {
        handler.removeCallbacks(cooldownEnd)
        cding.value = true
        panelRefresh.value = true
        handler.postDelayed(cooldownEnd, SEND_COOLDOWN)
    }

    // ---- the user's own eject

    fun setProcessing(processing: Boolean) {
        canEject.value = if (processing) 0 else null
    }

    /** The steps are done: the eject starts once the sticker is dragged out of the panel. */
    fun readyToEject() {
        canEject.value = 1
    }

    fun setEjectAction(action: () -> Unit) {
        ejectAction = action
    }

    /** The user's seat position, which the stickers are shot from; 0 when not seated. */
    fun getEjectStyle(): Int {
        val seat = userSeatState.value ?: return 0
        return if (seat.count == SEAT_TAKEN) seat.turnIndex else 0
    }

    /** The user's seat on screen, or null when not seated. */
    fun getCirclePosition(): Pair<Float, Float>? {
        val seat = userSeatState.value ?: return null
        if (seat.count != SEAT_TAKEN) return null
        return micMap.value?.get(seat.turnIndex)
    }

    fun isDragging(): Boolean = !touchUp

    fun setTouchUp(up: Boolean) {
        touchUp = up
    }

    fun updatePosition(x: Float, y: Float) {
        lastX = x
        lastY = y
        val state = canEject.value ?: return
        if (state in 2..3) {
            scheduler.moveEject(x, y)
        }
    }

    /** The held sticker left the panel: the eject starts, aimed at the finger. */
    fun onDragOut() {
        if (canEject.value != 1) return
        val action = ejectAction ?: return
        ejectAction = null
        canEject.value = 2
        action()
        scheduler.moveEject(lastX, lastY)
    }

    fun onEnterRubbish() {
        if (canEject.value == 2) {
            canEject.value = 3
            scheduler.stopTicking()
        }
    }

    fun onLeaveRubbish() {
        if (canEject.value == 3) {
            canEject.value = 2
            scheduler.restartTicking()
        }
    }

    fun stopEject(reason: EjectReason) {
        ejectAction = null
        when (canEject.value) {
            2, 3 -> scheduler.finish(reason)
            4 -> {}
            else -> canEject.value = null
        }
    }

    fun updateSize(w: Int, h: Int) {
        world.onSizeChanged(w, h)
    }

    private fun onEjectTick(send: EmoticonSend) {
        val param = send.ejectParam ?: return
        val userId = Session.instance.userId
        ejectImEvents.tryEmit(EjectRtcIM(userId, EjectIm(send.emoticonItem, param.count, param)))
        ejectAnimationEvents.tryEmit(Pair(userId, param.count))
    }

    /** Charges the stickers that were shot; the room hears of the end from the server. */
    private fun onEjectFinished(count: Int, send: EmoticonSend) {
        canEject.value = 4
        if (count <= 0) return
        val params = mutableMapOf<String, Any>(
            "emoticonId" to send.emoticonItem.id,
            "liveRoomNo" to liveRoomNo(),
            "scene" to "eject",
            "count" to count
        )
        viewModelScope.launch {
            try {
                api.`const`(params)
            } catch (e: Exception) {
                // the stickers were shot already; a failed charge is not shown
            }
        }
    }

    // ---- the ejects of others

    fun onMessage(message: AbsMessage) {
        when (message) {
            is EjectSingleMessage -> postEjectMessage(message)
            is StickerEjectEndMessage -> ejectCount.value = 0
        }
    }

    /** Plays another user's sticker in the world, from that user's seat on this screen. */
    fun postEjectMessage(message: EjectSingleMessage) {
        val im = message.ejectIm ?: return
        // the user's own stickers are in the world already
        if (message.userId == Session.instance.userId) return
        val param = im.eject ?: return
        param.count = im.count
        micMap.value?.get(param.position)?.let {
            param.circleX = it.first
            param.circleY = it.second
        }
        world.sendEmoticon(EmoticonSend(im.emoji, ejectParam = param), true)
        ejectCount.value = im.count
    }

    private fun liveRoomNo(): Long {
        return roomDetail.value?.liveRoomNo ?: roomEntry.value?.liveRoomNo ?: 0L
    }

    override fun onCleared() {
        handler.removeCallbacks(cooldownEnd)
        scheduler.stopTicking()
        worldScope.cancel()
        super.onCleared()
    }
}
