/*
 * Turns turn-game snapshots into UI state for a knockout game. Snapshots enter through
 * onGameUpdated, which first creates an empty TurnGameUiMeta and then posts the game to a LiveData
 * that init observes forever, so each snapshot reaches handleGameStatus. When the status first
 * changes to 2, the controller starts either a countdown timer task or a coroutine that reveals
 * knocked-out users one at a time. Statuses 0, 1 and 3 map straight to fixed uiState values. Every
 * UI change goes through applyUiUpdate, and release stops the timer and the job and clears the
 * meta.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.turn

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.Observer
import com.velvavex.cloudmusic.live.timer.ITimerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.CountdownTimer2
import unnamed.Logger3
import unnamed.ServiceLocator

class TurnGameController(private val scope: CoroutineScope) {

    /**
     * Starts at 0, so the first snapshot with status 2 counts as a fresh start. It is read by
     * isGameJustStarted and written at the end of handleGameStatus.
     */
    private var lastStatus: Int = 0

    private var uiUpdateListener: ((TurnGameUiMeta) -> Unit)? = null

    /**
     * Stays null until onGameUpdated runs. While it is null, the copy lambdas return null and
     * applyUiUpdate emits nothing.
     */
    private var uiMeta: TurnGameUiMeta? = null

    private var countDownTask: CountdownTimer2? = null
    private var knockOutJob: Job? = null

    private val logTag = "TurnGameController"

    private val turnGameLiveData: LifeLiveData<TurnGame> = LifeLiveData()

    private val gameObserver = Observer<TurnGame> {
        handleGameStatus(it)
    }

    init {
        turnGameLiveData.observeForever(gameObserver)
    }

    /**
     * Each tick shows remaining + 1 with uiState 2. When the countdown finishes, it schedules
     * knockouts with hasCountDown false, so the first reveal has no extra wait.
     */
    inner class CountDownTask(durationMillis: Long, private val game: TurnGame) :
        CountdownTimer2(durationMillis) {
        override fun onTick(index: Int, remaining: Int) {
            Logger3.log("$logTag", "倒计时,countDown:${remaining + 1}")
            applyUiUpdate {
                it?.copy(
                    whenComingRemain = remaining + 1,
                    uiState = 2,
                    game = game
                )
            }
        }

        override fun onFinish() {
            startKnockOutSchedule(game, false)
        }
    }

    /**
     * Statuses 2 and 3 fire one-shot work only on a change of status. A repeated status 2 matches
     * no when branch, so a running schedule is left alone.
     */
    fun handleGameStatus(turnGame: TurnGame) {
        if (isGameJustStarted(turnGame)) {
            if (isReadyForCountDown(turnGame)) {
                // Example: nextRoundTime 20000, currentSysTime 10000 and interval 5000 give a 5000
                // ms countdown.
                val remainingDelay = calculateRemainingDelay(turnGame)
                countDownTask = CountDownTask(remainingDelay, turnGame)
                ServiceLocator.instance.getService(ITimerManager::class.java).startTask(countDownTask!!)
            } else {
                // Runs when knockouts have already begun or less than one interval is left. The
                // first reveal then waits until nextRoundTime.
                startKnockOutSchedule(turnGame, true)
            }
        } else {
            when (turnGame.status) {
                0 -> {
                    Logger3.log("$logTag", "游戏关闭")
                    applyUiUpdate {
                        it?.copy(uiState = 6, game = turnGame, outUser = null, winUser = null)
                    }
                }
                1 -> {
                    Logger3.log("$logTag", "游戏还没开始，自己的加入状态:${turnGame.loginUserJoin}")
                    applyUiUpdate {
                        it?.copy(
                            uiState = if (turnGame.loginUserJoin) 1 else 0,
                            game = turnGame,
                            whenComingRemain = 0,
                            outUser = null,
                            winUser = null
                        )
                    }
                }
                3 -> {
                    Logger3.log("$logTag", "游戏结束，胜出用户:${turnGame.winnerUserDto?.nickname}")
                    applyUiUpdate {
                        it?.copy(uiState = 5, game = turnGame, outUser = null, winUser = turnGame.winnerUserDto)
                    }
                }
            }
        }
        // Must come after the branch, so the next call compares against this snapshot's status.
        lastStatus = turnGame.status
    }

    /**
     * 游戏刚开始，处于准备到游戏中切换的时候
     */
    private fun isGameJustStarted(turnGame: TurnGame): Boolean {
        return lastStatus != turnGame.status && turnGame.status == 2
    }

    /**
     * 是否可以进入倒计时状态
     */
    private fun isReadyForCountDown(turnGame: TurnGame): Boolean {
        // A null knockedOutUserIdx fails the == 0 test, so it goes to startKnockOutSchedule, which
        // then does nothing.
        return turnGame.status == 2
                && turnGame.knockedOutUserIdx == 0
                && (turnGame.nextRoundTime - turnGame.currentSysTime >= (turnGame.knockedOutInterval
            ?: 0L))
    }

    /**
     * 计算剩余倒计时时长
     */
    private fun calculateRemainingDelay(turnGame: TurnGame): Long {
        return turnGame.nextRoundTime - turnGame.currentSysTime - (turnGame.knockedOutInterval
            ?: 0L)
    }


    /**
     * 开始淘汰用户
     */
    private fun startKnockOutSchedule(game: TurnGame, hasCountDown: Boolean) {
        val users = game.knockedOutUserList
        // If the index or the list is null, nothing is scheduled.
        game.knockedOutUserIdx?.let { knockedIndex ->
            users?.let { user ->
                val realKnockedUserCount = user.size - knockedIndex
                //每一个用户淘汰延迟时间
                val delayTimeList = mutableListOf<Long>()
                val knockedUserList = mutableListOf<GameWheelUser>()
                // Only users from knockedIndex on are revealed. Example: 5 users with index 2
                // reveal users 2, 3 and 4. If the index exceeds the size, the loop is empty.
                for (i in 0 until realKnockedUserCount) {
                    if (i == 0) {
                        // With a countdown still pending, the first reveal waits the full time to
                        // nextRoundTime. After a countdown it starts at once.
                        delayTimeList.add(
                            if (hasCountDown) {
                                game.nextRoundTime - game.currentSysTime
                            } else {
                                0L
                            }
                        )
                    } else {
                        // 2000 is taken off because each step also waits 2000 ms after showing
                        // uiState 7. With an interval of 5000, that gives 3000 + 2000, one reveal
                        // every 5000 ms.
                        delayTimeList.add(
                            (game.knockedOutInterval ?: 5000L) - 2000L
                        )
                    }
                    knockedUserList.add(user[knockedIndex + i])
                }
                Logger3.log("$logTag", "淘汰用户名字：${knockedUserList.map { it.nickname }.joinToString()}")
                Logger3.log("$logTag", "淘汰用户轮播时间间隔:$delayTimeList")
                // Kept so release can cancel it. delay also stops on cancellation.
                knockOutJob = scope.launch {
                    for (i in 0 until realKnockedUserCount) {
                        if (!isActive) {
                            break
                        }
                        delay(delayTimeList[i])
                        // uiState 7 shows for 2 s before the user's uiState 4 reveal.
                        applyUiUpdate {
                            it?.copy(uiState = 7, game = game, outUser = null, winUser = null)
                        }
                        delay(2000L)
                        onUserKnockedOut(
                            game,
                            knockedUserList[i]
                        )
                    }
                }
            }

        }
    }

    /**
     * 处理淘汰用户
     */
    private fun onUserKnockedOut(game: TurnGame, user: GameWheelUser) {
        Logger3.log("$logTag", "淘汰用户：${user.nickname}")
        applyUiUpdate {
            it?.let {
                // Changes the shared game object itself, and only while a meta exists.
                game.leftUserCount -= 1
                it.copy(uiState = 4, outUser = user, game = game, winUser = null)
            }
        }
    }

    /**
     * 更新游戏信息
     */
    fun onGameUpdated(turnGame: TurnGame) {
        // Creating the meta here lets the following status handling produce updates.
        if (uiMeta == null) {
            uiMeta = TurnGameUiMeta()
        }
        turnGameLiveData.value = turnGame
    }

    /**
     * The listener gets the new meta before it is stored. A null result skips both steps.
     */
    private fun applyUiUpdate(update: (TurnGameUiMeta?) -> TurnGameUiMeta?) {
        update.invoke(uiMeta)?.let { newMeta ->
            uiUpdateListener?.invoke(newMeta)
            uiMeta = newMeta
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Timer and job are stopped before the fields are cleared, so no tick or reveal runs after
        // release.
        countDownTask?.let {
            ServiceLocator.instance.getService(ITimerManager::class.java).stopTask(it)
        }
        knockOutJob?.cancel()
        countDownTask = null
        knockOutJob = null
        // Later updates do nothing until onGameUpdated creates a new meta.
        uiMeta = null
    }

    fun setUiUpdateListener(listener: ((TurnGameUiMeta) -> Unit)?) {
        uiUpdateListener = listener
    }

    companion object

}
