/*
 * Holds a live room's pendant state (rocket, coin, task countdown and turn game) for the UI and
 * keeps it in step with room entry, broadcasts and chat messages. Each new vaultStatusLiveData
 * value goes to onVaultStatusChanged, which asks MutablePendantDataSource for data. Its observer
 * drops results for other rooms, then merges or replaces pendantLiveData, restarts the task
 * countdown and passes the rocket and turn game on. The rocket display step is kept in
 * pendantStateLiveData and put back to 0 by delayed runnables. onCleared undoes the receiver,
 * countdown, runnables and controller set up along the way.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.live.demo.chat.message.RocketProgressMessage
import com.netease.cloudmusic.live.demo.chat.message.TurnGameRefreshMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGame
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameController
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUiMeta
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.velvavex.cloudmusic.live.timer.ITimerManager
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.MainThreadPoster
import unnamed.PreferenceProvider
import unnamed.RemainTaskCountdown
import unnamed.ServiceLocator
import unnamed.RoomEntryState
import unnamed.SessionTitleProvider
import unnamed.StringResourceIds

class MutablePendantViewModel : BaseViewModel(), SessionTitleProvider {
    companion object {
        /**
         * Time in ms that pendant state 1 (guide) or 3 (from scheduleAutoHide) stays before
         * refreshRunnable sets it back to 0.
         */
        private const val HIDE_ROCKET_DELAY = 5000L
        /**
         * Time in ms that pendant state 2 (rocket progress) stays before it is reset.
         */
        private const val HIDE_ROCKET_PROCESS_DELAY = 10000L
    }

    var modelList: List<KAbsModel>? = null
    /**
     * Set from outside through setFetching and cleared on every vault status change; while true,
     * scheduleAutoHide does nothing.
     */
    private var isFetching = false
    /**
     * The countdown now registered with ITimerManager, or null; cancelTimerTask stops it before it
     * is replaced or dropped.
     */
    private var timerTask: RemainTaskCountdown? = null
    /**
     * 0 means no room; onVaultStatusChanged compares it with the entered room number to tell a new
     * room from a return to the same one.
     */
    private var liveRoomId: Long = 0
    /**
     * Posts only resetRunnable; refreshRunnable goes through MainThreadPoster's handler, so each
     * must be removed from the handler that posted it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val vaultStatusLiveData = MutableLiveData<RoomEntryState>()
    val sessionTextLiveData = MutableLiveData<String>()

    val pendantLiveData = MutableLiveData<MutablePendant?>()
    val remainTaskLiveData = MutableLiveData<RemainTask>()

    val rocketLiveData = LifeLiveData<Rocket>()
    /**
     * Set to 1 when the rocket guide is due, 2 for unfinished progress on a full fetch, 3 by
     * scheduleAutoHide; resetPendantState returns it to 0.
     */
    val pendantStateLiveData = MutableLiveData<Int>()

    /**
     * Set to true by the receiver and back to false by resetRunnable after 5 s or 30 s.
     */
    val visibilityLiveData = MutableLiveData<Boolean>()
    /**
     * Builds the API through the quick Retrofit; if that throws, it falls back to the plain app
     * Retrofit.
     */
    private val coinApi: CoinPendantApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, CoinPendantApi::class.java)
        }.getOrElse {
            retrofit.create(CoinPendantApi::class.java)
        }
    }
    val turnGameSource: DataSourceResult<String, TurnGame> by DataSourceFactory.lazySource(viewModelScope) { key ->
        coinApi.wheelPendant(key)
    }
    private val turnGameController: TurnGameController by lazy {
        TurnGameController(viewModelScope)
    }
    val turnGameUiMetaLiveData = LifeLiveData<TurnGameUiMeta>()
    /**
     * The load key is the game id; the room id is read from liveRoomId each time a load runs.
     */
    private val joinTurnGameSource: DataSourceResult<String, Any> by DataSourceFactory.lazySource(viewModelScope) {
        coinApi.joinTurnGame(liveRoomId.toString(), it)
    }
    /**
     * Created on the first requestPendantInfo call; its forever observer then handles every
     * pendant result for the life of this ViewModel.
     */
    private val turnGameRepository: MutablePendantDataSource by lazy {
        MutablePendantDataSource(viewModelScope).also {
            it.liveData().observeForeverDefault { params, pendantData ->
                if (params.liveRoomNo != vaultStatusLiveData.value?.liveRoomNo?.toString()) {
                    return@observeForeverDefault
                }
                // A running countdown is stopped when the task may be replaced, before a new one
                // may start, so at most one countdown is registered with the timer manager.
                if (params.fetchTask == true || pendantData?.task != null) {
                    cancelTimerTask()
                }
                // A full fetch replaces the pendant; a partial one copies only rocket, coin and
                // turnGame into the current object, so the task from the last full fetch stays.
                // The object is changed in place and set again so observers are notified.
                if (params.fetchTask == true) {
                    pendantLiveData.value = pendantData
                } else {
                    val value = pendantLiveData.value?.apply {
                        rocket = pendantData.rocket
                        coin = pendantData.coin
                        turnGame = pendantData.turnGame
                    } ?: pendantData
                    pendantLiveData.value = value
                }
                val task = pendantData?.task
                // A countdown starts only for a task with time left; every tick is published
                // through setValueOrPost into remainTaskLiveData.
                if (task != null && task.remainMills > 0) {
                    timerTask = RemainTaskCountdown(task) {
                        remainTaskLiveData.setValueOrPost(it)
                    }
                    ServiceLocator.getService(ITimerManager::class.java).startTask(timerTask!!)
                }
                val rocket = pendantData?.rocket
                if (rocket?.showEntrance == true) {
                    // isFirstEnter is true only for full fetches, so progress state 2 comes from
                    // this path only after entering a room.
                    updateRocketState(pendantData.rocket, isFirstEnter = params.fetchTask == true)
                }
                val turnGame = pendantData?.turnGame
                if (turnGame != null) {
                    turnGameController.onGameUpdated(turnGame)
                }
            }
        }
    }
    private val resetRunnable = Runnable {
        visibilityLiveData.value = false
    }
    private val refreshRunnable = Runnable {
        resetPendantState()
    }
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "nmy_event_chatroom_vault_status_change" -> {
                    vaultStatusLiveData.value?.let {
                        requestPendantInfo(roomId = it.liveRoomNo.toString())
                    }
                    visibilityLiveData.value = true
                    mainHandler.removeCallbacks(resetRunnable)
                    mainHandler.postDelayed(resetRunnable, 30_000L)
                }

                // ACTION_TIME_TICK arrives each minute and only reaches a receiver registered in
                // code; the pendant is shown for 5 s only when the minute is 0.
                Intent.ACTION_TIME_TICK -> {
                    // minute changed
                    if (Calendar.getInstance().get(Calendar.MINUTE) == 0) {
                        visibilityLiveData.value = true
                        mainHandler.removeCallbacks(resetRunnable)
                        mainHandler.postDelayed(resetRunnable, 5000L)
                    }
                }

                // Same handling as the vault status event: partial refetch and a 30 s show.
                Intent.ACTION_DATE_CHANGED -> {
                    vaultStatusLiveData.value?.let {
                        requestPendantInfo(roomId = it.liveRoomNo.toString())
                    }
                    visibilityLiveData.value = true
                    mainHandler.removeCallbacks(resetRunnable)
                    mainHandler.postDelayed(resetRunnable, 30_000L)
                }
            }
        }
    }

    init {
        // Every entry state that is set, including repeats for the same room, runs through
        // onVaultStatusChanged.
        vaultStatusLiveData.observeForever { pm ->
            onVaultStatusChanged(pm)
        }
        ApplicationWrapper.getInstance().registerReceiver(receiver, IntentFilter().also {
            it.addAction("nmy_event_chatroom_vault_status_change")
            it.addAction(Intent.ACTION_TIME_TICK)
            it.addAction(Intent.ACTION_DATE_CHANGED)
        })
        // Controller UI changes are passed to the UI through turnGameUiMetaLiveData.
        turnGameController.setUiUpdateListener {
            turnGameUiMetaLiveData.value = it
        }
    }

    /**
     * The guide wins over progress. Example: status 3, 40 percent, guide already shown,
     * isFirstEnter true gives state 2 and a reset after 10 s; if the guide was never shown, state
     * 1 and a 5 s reset. onlyCheckStatus skips the guide branch, and the guide flag is never set
     * here.
     */
    private fun updateRocketState(rocket: Rocket?, onlyCheckStatus: Boolean = false, isFirstEnter: Boolean?) {
        rocket?.also {
            // 是否在进度条动画中
            val haveProcess = (it.rocketStatus == 3 && it.rocketProcessPercent < 100)
            val showRocketGuide = !isRocketGuideShown()
            if (showRocketGuide && !onlyCheckStatus) {
                // 没展示过引导页，就要展示引导页
                pendantStateLiveData.value = 1
                MainThreadPoster.getHandler().removeCallbacks(refreshRunnable)
                MainThreadPoster.getHandler().postDelayed(refreshRunnable, HIDE_ROCKET_DELAY)
            } else if (haveProcess && isFirstEnter == true) {
                // 需要检查是否存在进度条动画，要展示进度条
                pendantStateLiveData.value = 2
                MainThreadPoster.getHandler().removeCallbacks(refreshRunnable)
                MainThreadPoster.getHandler().postDelayed(refreshRunnable, HIDE_ROCKET_PROCESS_DELAY)
            }
        }
    }

    private fun fetchTurnGame() {
        // If the pendant has nothing besides a turn game, a pendant holding only the game is
        // created so there is something to show; the game always goes to the controller.
        turnGameSource.load(liveRoomId.toString()).observeForeverDefault(true, false) { _, game ->
            if (isPendantEmpty()) {
                pendantLiveData.value = MutablePendant(turnGame = game)
            }
            turnGameController.onGameUpdated(game)
        }
    }

    /**
     * A null state is left as it is, and 0 is not set again, so observers get no repeated 0.
     */
    private fun resetPendantState() {
        if (pendantStateLiveData.value == null) {
            return
        }
        if (pendantStateLiveData.value == 0) {
            return
        }
        pendantStateLiveData.value = 0
    }

    private fun cancelTimerTask() {
        timerTask?.let {
            ServiceLocator.getService(ITimerManager::class.java).stopTask(it)
        }
        timerTask = null
    }

    /**
     * New room: releases the old game, stores the id and makes a full fetch with the task after
     * 2.5 s. liveRoomId is read after the delay, so a room change during the wait fetches the
     * newer room. Same room: an immediate partial fetch.
     */
    private fun onVaultStatusChanged(entryState: RoomEntryState) {
        if (entryState.enter) {
            isFetching = false
            if (liveRoomId != entryState.liveRoomNo) {
                turnGameController.release()
                liveRoomId = entryState.liveRoomNo
                viewModelScope.launch {
                    //进入房间延迟请求
                    delay(2500)
                    requestPendantInfo(roomId = liveRoomId.toString(), fetchTask = true)
                }
            } else {
                requestPendantInfo(roomId = liveRoomId.toString())
            }
        } else {
            isFetching = false
            // A room kept for the mini window (refresh) keeps the current state. Leaving the room
            // clears the room, pendant and countdown. Resetting liveRoomId to 0 makes the next
            // entry count as a new room.
            if (!entryState.refresh) {
                liveRoomId = 0
                pendantLiveData.value = null
                cancelTimerTask()
            }
        }
    }

    /**
     * Shows state 3 and resets it after HIDE_ROCKET_DELAY, unless a fetch has been flagged through
     * setFetching.
     */
    fun scheduleAutoHide() {
        if (!isFetching) {
            pendantStateLiveData.value = 3
            MainThreadPoster.getHandler().removeCallbacks(refreshRunnable)
            MainThreadPoster.getHandler().postDelayed(refreshRunnable, HIDE_ROCKET_DELAY)
        }
    }

    fun onMessage(message: Any?) {
        when (message) {
            is RocketProgressMessage -> {
                // Progress applies only when the current pendant has a rocket whose entrance is
                // shown. The result is checked with onlyCheckStatus, so this path never shows the
                // guide but can show progress below 100.
                pendantLiveData.value?.rocket?.let {
                    if (!it.showEntrance) {
                        return@let
                    }

                    rocketLiveData.value = it.updateRocketProcess(message.rocketProgress)
                    updateRocketState(rocketLiveData.value, onlyCheckStatus = true, isFirstEnter = true)
                }
            }

            is ChatBigRocketMessage -> {
                // Runs the reset at once instead of waiting for the scheduled one.
                refreshRunnable.run()
            }

            is TurnGameRefreshMessage -> {
                AppLogger.log("TurnGameController", "收到转盘游戏更新请求")
                fetchTurnGame()
                // Status 0 with an operator shows a toast with that user's nickname, after a
                // refetch has been asked for.
                if (message.status == 0 && message.operateUserDto != null) {
                    ToastHelper.showToast(
                        String.format(
                            ApplicationWrapper.getInstance().getString(StringResourceIds.chatRoom_gameCloseByOther),
                            message.operateUserDto!!.nickname
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    fun joinGame(gameId: String) {
        // The callback given here calls fetchTurnGame, so the wheel is reloaded after the join
        // request's result.
        joinTurnGameSource.load(gameId).observeForeverDefault(true, true, {
            fetchTurnGame()
        })
    }

    /**
     * Stops the countdown, unregisters the receiver, removes both runnables from their own
     * handlers and releases the game controller.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimerTask()
        ApplicationWrapper.getInstance().unregisterReceiver(receiver)
        MainThreadPoster.getHandler().removeCallbacks(refreshRunnable)
        turnGameController.release()
        mainHandler.removeCallbacks(resetRunnable)
    }

    fun setFetching(fetching: Boolean) {
        isFetching = fetching
    }

    private fun requestPendantInfo(roomId: String, fetchTask: Boolean = false) {
        // The first call here creates the repository and its result observer.
        turnGameRepository.fetchMutablePendant(roomId, fetchTask)
    }

    /**
     * 判断挂件是否为空（不算转盘游戏）
     */
    private fun isPendantEmpty() = pendantLiveData.value == null || pendantLiveData.value?.emptyWithoutTurnGame() == true

    /**
     * 判断小火箭引导页是否展示过了
     */
    fun isRocketGuideShown(): Boolean {
        // The flag is stored per user id and reads false until setRocketGuideShown writes it.
        return PreferenceProvider.getBoolean("ShowedRocketGuide${Session.userId}", false)
    }

    fun setRocketGuideShown(shown: Boolean) {
        PreferenceProvider.putBoolean("ShowedRocketGuide${Session.userId}", shown)
    }

    fun setGameLobbyGuideShown(shown: Boolean) {
        PreferenceProvider.putBoolean("ShowedGameLobbyGuide${Session.userId}", shown)
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        // The same title LiveData is returned for every session type.
        return sessionTextLiveData
    }
}
