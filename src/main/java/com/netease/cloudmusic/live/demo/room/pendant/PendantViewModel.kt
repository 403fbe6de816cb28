/*
 * Holds the pendant and bubble state for a live room, driven by sessionEvents: entering loads two
 * pendant lists, and leaving cancels the load and clears everything. A main-looper Handler runs
 * the timed steps: a daily-bubble check 10 s after pendants arrive, a prize bubble 1 s after a
 * "bet_prize" notice, super award polling while bubbleVisible is true, and a reset that hides the
 * bubble. setState picks the bubble kind, and selectPendant publishes it to stateLive only for a
 * pendant whose display mode is "bubble". onCleared removes the pending Handler tasks.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.notice.meta.NoticeMessage
import com.netease.cloudmusic.utils.TimeUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.netease.cloudmusic.appground.IAppGroundManager
import unnamed.ServiceFacade
import unnamed.PendantRequest
import unnamed.PreferenceProvider
import unnamed.RoomEntryState
import unnamed.SessionTitleProvider
import unnamed.isInviteClosedByVersion
import java.util.Date

class PendantViewModel : ViewModel(), SessionTitleProvider {

    val sessionEvents = MutableLiveData<RoomEntryState>()
    val subtitle = MutableLiveData<String>()
    val hostFlag = MutableLiveData<Boolean>()
    val guestFlag = MutableLiveData<Boolean>()
    val coinCount = MutableLiveData<Long>()

    /**
     * Creates PendantApi through the quick retrofit wrapped around the app retrofit, and falls
     * back to plain app retrofit creation if that throws.
     */
    private val apiLazy by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, PendantApi::class.java)
        } catch (t: Throwable) {
            retrofit.create(PendantApi::class.java)
        }
    }

    /**
     * 大奖信息数据源
     */
    private val superAwardSource by lazy {
        // The lambda ignores the String key given to load and always requests with the same fixed
        // argument.
        DataSourceFactory.create<String, PendantAward>(viewModelScope) {
            apiLazy.pendantSuperAwardsInfo("5AHnU7Q4yK5AHvi7PyyTv5Okb")
        }
    }

    /**
     * 挂件信息数据源
     */
    private val pendant1Source by lazy {
        // Built the same way as pendant2Source; the two differ only in the PendantRequest that
        // onSessionChanged passes and in which LiveData their results feed.
        DataSourceFactory.create<PendantRequest, PendantRecord>(viewModelScope) {
            apiLazy.pendantRecords(
                it.osType,
                it.sceneType,
                it.creatorUserId,
                it.liveRoomNo,
                it.gameCenterType,
                it.gameCenterPosition
            )
        }
    }

    /**
     * 挂件信息数据源
     */
    private val pendant2Source by lazy {
        DataSourceFactory.create<PendantRequest, PendantRecord>(viewModelScope) {
            apiLazy.pendantRecords(
                it.osType,
                it.sceneType,
                it.creatorUserId,
                it.liveRoomNo,
                it.gameCenterType,
                it.gameCenterPosition
            )
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The current bubble kind: 0 for none, or STATE_DAILY, STATE_PRIZE or STATE_AWARD;
     * updateBubble copies it into stateLive.
     */
    private var state: Int = 0

    /**
     * 待显示的气泡
     */
    private val stateLive = MutableLiveData<Int>()
    /**
     * The last position given to selectPendant; setState reuses it to republish the bubble.
     */
    private var currentIndex: Int = 0

    /**
     * 气泡是否显示
     */
    val bubbleVisible = MutableLiveData<Boolean>()

    /**
     * 超级大奖
     */
    private val award = MutableLiveData<PendantAward>()
    private val pendants = MutableLiveData<List<Pendant>>()
    private val pendantRecords = MutableLiveData<List<Pendant>>()

    init {
        sessionEvents.observeForever {
            onSessionChanged(it)
        }
        // An empty record list is ignored, so the previous pendantRecords stay in place.
        pendant2Source.liveData.observeForeverDefault { _, data ->
            if (data.records.isNotEmpty()) {
                pendantRecords.value = data.records
            }
        }
        pendant1Source.liveData.observeForeverDefault { _, data ->
            if (data.records.isNotEmpty()) {
                pendants.value = data.records
                val list = pendants.value
                if (!list.isNullOrEmpty()) {
                    val bubbleList = list.filter { "bubble" == it.displayMode }
                    bubbleVisible.value = bubbleList.isNotEmpty()
                    // Removing before posting keeps only one pending dailyTask, so every non-empty
                    // load restarts the 10 s wait.
                    handler.removeCallbacks(dailyTask)
                    handler.postDelayed(dailyTask, 10_000)
                }
            }
        }
        // bubbleVisible switches award polling: true starts a refresh at once, while false or null
        // stops it.
        bubbleVisible.observeForever {
            onBubbleVisibleChanged(it)
        }
        superAwardSource.liveData.observeForeverDefault(onError = {
            scheduleRefreshAfter(20_000)
        }) { _, data ->
            val start = award.value == null
            val oldStart = award.value?.let { old ->
                old.start || old.toStart
            } ?: false
            val newStart = data.start || data.toStart
            // The award bubble is forced only when the award goes from not started (or absent) to
            // start or toStart, not on every response that is already running.
            if (!oldStart && newStart) {
                setState(STATE_AWARD, true)
            }
            award.value = data
            val now = Date(System.currentTimeMillis())
            val mod = now.seconds % REFRESH_INTERVAL_SECONDS
            // For the first response, the next refresh lands 2 s past a multiple of 20 s. Example:
            // at second 47, mod = 7 and interval = (20 - 7 + 2) * 1000 = 15000 ms, which gives
            // second 2 of the next minute. Later responses poll every 20 s.
            val interval = if (start) (REFRESH_INTERVAL_SECONDS - mod + 2) * 1000L else 20_000L
            scheduleRefreshAfter(interval)
        }
    }

    private fun scheduleRefreshAfter(interval: Long) {
        // Removing first keeps at most one pending refreshTask; an interval of 0 runs it on the
        // next looper pass.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, interval)
    }

    private fun onBubbleVisibleChanged(visible: Boolean?) {
        if (visible == true) {
            scheduleRefreshAfter(0)
        } else {
            handler.removeCallbacks(refreshTask)
        }
    }

    /**
     * Publishes state and then schedules resetTask. States 1, STATE_PRIZE and STATE_AWARD are
     * hidden after 5 s, and any other state gets no reset. For state 1 it also stores the current
     * time under a per-user key, unless that key already holds a time from today, so
     * showDailyBubble skips later attempts on the same day.
     */
    private fun updateBubble() {
        stateLive.value = state
        var delay = 5_000L
        if (state == 1) {
            val id = Session.instance.userId
            val spName: String = "PendantBubble$id"
            val sp = PreferenceProvider.instance
            val record = sp.getValue(spName, 0L)
            val result = TimeUtils.isToday(record)
            if (!result) {
                sp.putValue(spName, System.currentTimeMillis())
            }
        } else if (state != STATE_PRIZE && state != STATE_AWARD) delay = -1
        handler.removeCallbacks(resetTask)
        if (delay >= 0) {
            handler.postDelayed(resetTask, delay)
        }
    }


    /**
     * 刷新超级大奖
     */
    private val refreshTask = Runnable { refreshSuperAward() }
    private fun setState(newState: Int, coerce: Boolean) {
        //优先级处理
        if (coerce && state == STATE_AWARD) {
            return
        }
        state = newState
        selectPendant(currentIndex)
    }

    fun onNoticeMessage(message: Any?) {
        if (message is NoticeMessage) {
            val notice = message.notice
            // Only a NoticeMessage whose notice source is "bet_prize" has an effect.
            when (notice?.source) {
                "bet_prize" -> {
                    handler.postDelayed(prizeTask, 1_000)
                }
            }
        }
    }

    /**
     * Every read builds a new distinctUntilChanged LiveData, so an observer should keep the
     * instance it received.
     */
    val distinctPendantRecords: LiveData<List<Pendant>> get() = pendantRecords.distinctUntilChanged()

    /**
     * 展示当前的气泡
     */
    val distinctState: LiveData<Int> get() = stateLive.distinctUntilChanged()
    /**
     * 外界需要显示的挂件
     */
    val distinctPendants: LiveData<List<Pendant>> get() = pendants.distinctUntilChanged()

    /**
     * Whether the super award is in its warm-up, i.e. about to start; read from the latest award.
     */
    fun warmUpLive(): LiveData<Boolean> = MutableLiveData(award.value?.toStart == true)

    fun selectPendant(position: Int) {
        currentIndex = position
        // With state 0 but a nonzero stateLive, the check passes, so a bubble pendant reaches
        // updateBubble, which publishes 0 and cancels the reset; this is how hideBubble clears a
        // shown bubble.
        if (pendants.value.isNullOrEmpty() ||//挂件为空，不再继续
            position < 0 || position >= pendants.value?.size ?: 0 || //挂件的下标出错了，不再继续
            (state == 0) && (stateLive.value == null || stateLive.value == 0)//隐藏气泡
        ) {
            return
        }
        val index = currentIndex
        val list = pendants.value ?: return
        val pendant = list[index]
        //展示气泡
        if ("bubble" == pendant.displayMode) {
            updateBubble()
        } else {
            // A pendant that is not a bubble forces stateLive to 0 whatever the state is.
            stateLive.value = 0
        }
    }

    private val dailyTask = Runnable { showDailyBubble() }

    private val prizeTask = Runnable { showPrizeBubble() }

    private val resetTask = Runnable { hideBubble() }

    private var loadJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        // Every Handler task is cancelled so none runs after the ViewModel is cleared.
        handler.removeCallbacks(dailyTask)
        handler.removeCallbacks(resetTask)
        handler.removeCallbacks(prizeTask)
        handler.removeCallbacks(refreshTask)
    }

    private fun onSessionChanged(curr: RoomEntryState) {
        if (curr.enter) {
            if (isInviteClosedByVersion()) {
                return
            }

            loadJob = viewModelScope.launch {

                if (ServiceFacade.getService(IAppGroundManager::class.java).isForeground()) {
                    //处于前台时先等待2500毫秒再加载挂件
                    delay(2500L)
                }

                // hostFlag, guestFlag and coinCount are read when the load runs, so they must be
                // set before the entering event. For gameCenterPosition, guest gives 13, otherwise
                // host gives 2, otherwise 1.
                pendant1Source.load(
                    PendantRequest(
                        sceneType = if (hostFlag.value == true) 11 else 10,
                        creatorUserId = curr.detail?.anchorId ?: "",
                        liveRoomNo = coinCount.value ?: 0,
                        gameCenterType = 2,
                        gameCenterPosition = if (guestFlag.value == true) 13 else if (hostFlag.value == true) 2 else 1
                    ))

                pendant2Source.load(
                    PendantRequest(
                        sceneType = if (hostFlag.value == true) 211 else 210,
                        creatorUserId = curr.detail?.anchorId ?: "",
                        liveRoomNo = coinCount.value ?: 0,
                        gameCenterType = 3,
                        gameCenterPosition = if (guestFlag.value == true) 13 else if (hostFlag.value == true) 2 else 1
                    ))

            }
        } else {
            loadJob?.cancel()
            // Clearing award makes the next award response count as the first one, which realigns
            // its refresh timing.
            pendants.value = null
            pendantRecords.value = null
            award.value = null
            // Setting null also fires onBubbleVisibleChanged, which removes refreshTask.
            bubbleVisible.value = null
            handler.removeCallbacks(dailyTask)
            handler.removeCallbacks(resetTask)
            handler.removeCallbacks(refreshTask)
            handler.removeCallbacks(prizeTask)
        }
    }

    private fun refreshSuperAward() {
        superAwardSource.load("5AHnU7Q4yK5AHvi7PyyTv5Okb")
    }

    private fun hideBubble() {
        setState(0, false)
    }

    /**
     * The daily bubble is requested only when no timestamp from today is stored; updateBubble
     * writes that timestamp.
     */
    private fun showDailyBubble() {
        val id = Session.instance.userId
        val spName: String = "PendantBubble$id"
        val sp = PreferenceProvider.instance
        val record = sp.getValue(spName, 0L)
        val result = TimeUtils.isToday(record)
        if (!result) {
            setState(STATE_DAILY, true)
        }
    }

    private fun showPrizeBubble() {
        setState(STATE_PRIZE, true)
    }

    companion object {

        private const val REFRESH_INTERVAL_SECONDS = 20
        private const val STATE_DAILY = 1
        private const val STATE_PRIZE = 2
        private const val STATE_AWARD = 3
    }

    /**
     * The same subtitle LiveData is returned for every session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return subtitle
    }
}
