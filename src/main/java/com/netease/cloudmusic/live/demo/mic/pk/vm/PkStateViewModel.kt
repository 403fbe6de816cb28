/*
 * Tracks the PK entrance state and a timed bubble config for the room. PK P2P, room and invite
 * messages are converted by updatePkEntrance into a private PkEntranceMeta, which keeps only
 * server times newer than the stored one. Any change to that meta or to pkDialogShowing recomputes
 * the public entranceLiveData. applyPkConfig publishes a bubble config and, for some states,
 * schedules its removal on the main thread. Leaving the room runs clearPkState, which drops the
 * config and cancels all pending callbacks.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.period.PeriodManager
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.message.PKInviteRoomMessage
import com.netease.cloudmusic.live.demo.message.PkStateP2pMessage
import com.netease.cloudmusic.live.demo.message.PkStateRoomMessage
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkEntranceMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkStateChangeMeta
import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.BaseViewModel
import unnamed.MessageFilter
import unnamed.PkEntranceBubbleConfig
import unnamed.RoomEntryState
import unnamed.SimilarConfigs
import unnamed.isInviteClosedByVersion

class PkStateViewModel: BaseViewModel(), MessageFilter {
    val sessionId = MutableLiveData<String>()
    val targetRoomNo = MutableLiveData<Long>()
    val pkVisible = MutableLiveData<Boolean>()
    val pkDialogShowing = MutableLiveData<Boolean>()
    val connectionState = MutableLiveData<RoomEntryState>()
    val partyRoomSync = MutableLiveData<PartyRoomSync>()
    /**
     * This is the internal source; entranceLiveData holds the value actually shown.
     */
    private val pkEntranceMeta = MutableLiveData<PkEntranceMeta>()
    private val mainHandler = Handler(Looper.getMainLooper())

    val entranceLiveData = LifeLiveData<PkEntranceMeta>()
    val pkConfigLiveData = MutableLiveData<PkEntranceBubbleConfig?>()


    // Only state changes newer than the current entrance meta are applied.
    private fun updatePkEntrance(meta: PkStateChangeMeta?) {
        if (meta == null) return
        val current = pkEntranceMeta.value
        // A null serverTime counts as 0 and is never newer. For example, with a stored updateTime
        // of 1000, a meta with serverTime 1000 is dropped and one with 1001 is applied.
        if ((meta.serverTime ?: 0L) <= (current?.updateTime ?: 0L)) return
        pkEntranceMeta.value = PkEntranceMeta(
            state = when (meta.state) {
                2 -> 1
                4 -> 2
                5 -> 3
                6 -> 4
                55 -> 5
                111 -> 6
                else -> 0
            },
            updateTime = meta.serverTime ?: System.currentTimeMillis(),
            otherRoomName = meta.targetRoomName ?: "",
            bubbleShowDuration = meta.bubbleShowDuration
        )
    }


    companion object {
        fun provide(): PkStateViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(PkStateViewModel::class.java)
        }
    }

    init {
        pkDialogShowing.observeForever { show ->
            onInviteChanged(show)
        }

        pkEntranceMeta.observeForever { meta ->
            onEntranceMetaChanged(meta)
        }

        connectionState.observeForever { pm ->
            onConnectionState(pm)
        }
    }

    private fun onConnectionState(entryState: RoomEntryState) {
        // Only leaving the room, or a missing room detail, resets the state; entering does nothing
        // here.
        if (!entryState.enter || entryState.detail == null) {
            resetPk()
        }
    }

    private fun refreshEntranceState() {
        val isPkMode = partyRoomSync.value?.gamePK == true
        val previousEntrance = entranceLiveData.value
        val showInvite = pkDialogShowing.value ?: false
        if (!isPkSwitchEnabled()) {
            return
        }

        // With PK mode on and the invite showing, the stored meta is published. With the invite
        // hidden, state 6 (server 111) is kept. Every other case publishes an idle meta with state
        // 0 and the current time.
        val finalMeta = when {
            isPkMode && showInvite -> pkEntranceMeta.value

            !showInvite && pkEntranceMeta.value?.state == 6 ->
                pkEntranceMeta.value

            else -> PkEntranceMeta(
                0,
                System.currentTimeMillis(),
                ""
            )
        }

        // A null stored meta publishes nothing and leaves the previous entrance value.
        finalMeta?.let {
            entranceLiveData.value = it
        }
    }

    fun clearPkState() {
        // Passing null removes every callback on this handler, including a pending clearRunnable.
        mainHandler.removeCallbacksAndMessages(null)
        pkConfigLiveData.value = null
    }

    fun isPkSwitchEnabled(): Boolean {
        val periodEnabled = !PeriodManager.isOpened
        val closedByVersion = periodEnabled && isInviteClosedByVersion()
        return (SimilarConfigs.instance
            .get("global#pkSwitch", 0) as Number).toInt() <
                AppVersionUtils.getAppVersionCode(ApplicationWrapper.getInstance()) && periodEnabled && !closedByVersion
    }

    fun applyPkConfig(config: PkEntranceBubbleConfig) {
        // A pending clear is cancelled first, so each new config gets its full showDuration.
        mainHandler.removeCallbacks(clearRunnable)
        pkConfigLiveData.value = config
        // States 1, 3, 5 and 6 clear themselves after showDuration milliseconds. Other states
        // remain until clearPkState or resetPk runs.
        if (config.state == 1 ||
            config.state == 3 ||
            config.state == 5 ||
            config.state == 6
        ) {
            mainHandler.postDelayed(clearRunnable, config.showDuration)
        }
    }

    private val clearRunnable = object : Runnable {
        override fun run() {
            clearPkState()
        }
    }

    override fun accept(message: AbsMessage): Boolean {
        // A P2P message must match the session user id and equal targetRoomNo. While targetRoomNo
        // is unset, the comparison fails and the message is rejected. All other message types are
        // accepted.
        return if (message is PkStateP2pMessage) {
            message.pkState?.userId.toString() == Session.instance.userId && (message.pkState?.roomNo ?: 0L) == targetRoomNo.value
        } else {
            true
        }
    }

    fun handleMessage(message: Any?) {
        if (message is PkStateP2pMessage) {
            updatePkEntrance(message.pkState)
        } else if (message is PkStateRoomMessage) {
            updatePkEntrance(message.pkState)
        } else if (message is PKInviteRoomMessage) {
            // Invite messages are ignored while the invite dialog is showing.
            if (pkDialogShowing.value == true) {
                return
            }
            updatePkEntrance(message.pkState)
        }
    }

    private fun onInviteChanged(show: Boolean?) {
        refreshEntranceState()
    }

    private fun onEntranceMetaChanged(meta: PkEntranceMeta?) {
        refreshEntranceState()
    }


    fun resetPk() {
        clearPkState()
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        // The session id LiveData serves as the title for every session type.
        return sessionId
    }
}
