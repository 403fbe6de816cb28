/*
 * Combines several inputs into one game-mode flag for a room and derives the mic state and the
 * user toasts from it. Room detail, sync state and game-switch IM messages each feed
 * dispatchUpdate, which records that source's value and ANDs it with gameLobbyEnabled, itself
 * derived from the notice configs. gameModeEnabled changes, and a toast is considered, only when
 * that result differs from the current value, and each change then recomputes micEnabled.
 * combinedState separately requires markReady plus the lobby flag.
 */
package com.netease.cloudmusic.live.demo.room.gamemic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.config.RoomNoticeImConfig
import com.netease.cloudmusic.live.demo.message.GameModeSwitchMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.BaseViewModel
import unnamed.SessionTitleProvider
import unnamed.StringResourceIds5

class RoomGameMicViewModel : BaseViewModel(), SessionTitleProvider {
    /**
     * Cleared only when a toast is actually shown, which with these callers happens only for
     * IM-driven changes, so sync-driven changes stay silent until then.
     */
    private var firstSync = true

    val gameModeAvailable = MutableLiveData<Boolean>()

    val roomDetail = MutableLiveData<RoomDetail>()

    val syncState = MutableLiveData<Boolean>()

    val gameModeEnabled = MediatorLiveData<Boolean>()

    /**
     * Holds whichever source's value was applied last; it is reused when the lobby flag alone
     * changes.
     */
    private var lobbyEnabled = false

    val noticeConfigs = MutableLiveData<List<RoomNoticeImConfig>>()

    val gameLobbyEnabled = MutableLiveData<Boolean>()

    val blocked = MutableLiveData<Boolean>()

    /**
     * A message whose changeTime is not newer than the last accepted one is dropped; e.g. after
     * 500, a message at 500 or 400 does nothing.
     */
    fun onIMMessage(message: Any?) {
        if (message is GameModeSwitchMessage) {
            if (message.changeTime > lastChangeTime) {
                lastChangeTime = message.changeTime
                dispatchUpdate(imData = message.gameLobby)
            }
        }
    }

    val micEnabled = MutableLiveData<Boolean>()

    /**
     * Created on first access and run in viewModelScope; if building the API through the quick
     * Retrofit wrapper throws, the plain app Retrofit instance creates it instead.
     */
    val gameModeSwitchSource by DataSourceFactory.lazyDataSource<RoomGameModeSwitchRequestMeta, Any>(viewModelScope) { meta ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        val api = kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, GameModelChangeApi::class.java)
        }.getOrElse { retrofit.create(GameModelChangeApi::class.java) }
        api.switchGameMode(meta.toMap())
    }

    private val ready = MutableLiveData(false)

    /**
     * Recomputed when either source changes; like any MediatorLiveData it follows its sources only
     * while it has an active observer.
     */
    val combinedState = MediatorLiveData<Boolean>().apply {
        addSource(ready) {
            value = ready.value == true && gameLobbyEnabled.value == true
        }
        addSource(gameLobbyEnabled) {
            value = ready.value == true && gameLobbyEnabled.value == true
        }
    }

    init {
        gameModeEnabled.apply {
            addSource(gameModeAvailable) {
                dispatchUpdate(detailData = it)
            }
            addSource(syncState) {
                dispatchUpdate(syncData = it)
            }
            addSource(gameLobbyEnabled) {
                dispatchUpdate(fromCredentials = true)
            }
            // Keeps the mediator active permanently, so its three sources are followed without any
            // UI observer.
            observeForever {
                updateMicEnabled(it)
            }
        }
        noticeConfigs.observeForever {
            // True only when a config at position 8 lists the gameLobby key; a missing config or
            // null keys give false.
            gameLobbyEnabled.value = it.find { config -> config.position == 8 }?.keys?.contains("gameLobby") ?: false
        }
    }

    /**
     * Arguments are applied in order detail, sync, IM, credentials, each overwriting lobbyEnabled.
     */
    private fun dispatchUpdate(detailData: Boolean? = null, syncData: Boolean? = null, imData: Boolean? = null, fromCredentials: Boolean? = null) {
        val lobbyEnabled = lobbyEnabled
        detailData?.let { updateState(it, "detail") }
        syncData?.let { updateState(it, "sync") }
        imData?.let { updateState(it) }
        // Re-evaluates with the state held before this update
        fromCredentials?.let { updateState(lobbyEnabled, "credentials") }
    }

    /**
     * Example: lobby flag true, current mode false and enabled true give true, so the mode is set
     * and a toast considered; an unchanged result neither writes nor toasts.
     */
    private fun updateState(enabled: Boolean, source: String = "") {
        lobbyEnabled = enabled
        val lastModeState = gameLobbyEnabled.value ?: false
        val syncMode = gameModeEnabled.value ?: false
        val newModeState = lastModeState && enabled
        if (newModeState != syncMode) {
            gameModeEnabled.value = newModeState
            showGameModeToast(newModeState, source)
        }
    }

    private var lastChangeTime = 0L

    /**
     * The mic is on only when game mode is allowed and the lobby flag is true; writing only on
     * change avoids re-notifying observers.
     */
    fun updateMicEnabled(allow: Boolean) {
        val lastMicState = micEnabled.value ?: false
        val hideMicState = gameLobbyEnabled.value ?: false
        val newMicState = if (allow) {
            hideMicState
        } else {
            false
        }
        if (newMicState != lastMicState) {
            micEnabled.value = newMicState
        }
    }

    /**
     * The same title is returned for every session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return title
    }

    val title = MutableLiveData<String>()

    fun markReady() {
        ready.value = true
    }

    private fun showGameModeToast(enabled: Boolean, source: String) {
        if (blocked.value == true) {
            return
        }
        when (source) {
            "sync" -> {
                if (firstSync) {
                    return
                }
            }
            "detail" -> return
            "credentials" -> return
        }
        firstSync = false
        if (enabled) {
            // Users other than the room creator get the normal message, while the creator gets the
            // admin one.
            if (Session.instance.userId != roomDetail.value?.creator?.userId.orEmpty()) {
                ToastHelper.showToast(StringResourceIds5.chatRoom_normal_toast_game)
            } else {
                ToastHelper.showToast(StringResourceIds5.chatRoom_admin_toast_game)
            }
        } else {
            ToastHelper.showToast(StringResourceIds5.chatRoom_toast_game_off)
        }
    }

    companion object {
        /**
         * ViewModelProvider creates the instance on the first request from this store and returns
         * the cached one afterwards.
         */
        fun obtain() = ViewModelProvider(ViewModelStoreHolder(0)).get(RoomGameMicViewModel::class.java)
    }
}
