/*
 * Decides whether to show the gift guide for taking the mic, and when. Creation loads the gift
 * query unless today is already flagged, in which case the load is posted for the start of the
 * next day. The query callback either publishes the query info and starts both guide checks, or
 * stores today's timestamp as the not-new flag and publishes null. One check shows the dialog when
 * the reach request returns a hit. The other posts a refresh 15 seconds later that turns the query
 * info into render meta. Show date and show count live in per-user preferences and gate both
 * checks.
 */
package com.netease.cloudmusic.live.demo.giftguide

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.message.JoinMicGiftCompleteMsg
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.TimeUtils
import com.netease.live.im.utils.setValueSafely
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import unnamed.MessageFilter
import unnamed.PreferenceProvider
import unnamed.ResultObserver2
import unnamed.ServiceLocator

class JoinMicGiftViewModel : BaseViewModel(), MessageFilter {
    companion object {
        /**
         * Repeated calls return the same instance only while they resolve to the same store from
         * ViewModelStoreHolder(0).
         */
        fun createViewModel(): JoinMicGiftViewModel =
            ViewModelProvider(ViewModelStoreHolder(0)).get(JoinMicGiftViewModel::class.java)
    }

    // 最近一次展示上麦送礼指引的日期
    private var mJoinMicGiftDate by PreferenceProvider.PreferenceProperty("joinMicGiftDate_" + Session.userId(), 0L)
    /**
     * Number of guide shows on the day held in mJoinMicGiftDate. The key takes Session.userId()
     * once, at construction, as the other two preference keys do.
     */
    private var mJoinMicGiftTimes by PreferenceProvider.PreferenceProperty("joinMicGiftTimes_" + Session.userId(), 0)
    /**
     * Time when the query last reported the user as not matching. It defaults to 0, so the first
     * run always queries.
     */
    private var mNotNewFemaleFlag by PreferenceProvider.PreferenceProperty("notNewFemaleFlag_" + Session.userId(), 0L)

    /**
     * Once set, this flag is never cleared, so each instance schedules the delayed init guide at
     * most once.
     */
    private var guideScheduled = false

    private val titleLiveData = MutableLiveData<String>()
    private val queryDataSource by DataSourceFactory.lazySource<Any, JoinMicGiftQueryInfoMeta>(
        viewModelScope
    ) {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // The quick retrofit is tried first; if creating the API through it throws, the plain app
        // retrofit creates it instead.
        val api = runCatching {
            RetrofitFactory.getQuickRetrofit()
                .create(retrofit, JoinMicGiftApi::class.java)
        }.getOrElse { retrofit.create(JoinMicGiftApi::class.java) }
        api.queryGift()
    }

    private val dialogDataSource by DataSourceFactory.lazySource<Any, FamilyQuickReach>(viewModelScope) {
        val retrofit = RetrofitFactory.getAppRetrofit()
        val api = runCatching {
            RetrofitFactory.getQuickRetrofit()
                .create(retrofit, JoinMicGiftApi::class.java)
        }.getOrElse { retrofit.create(JoinMicGiftApi::class.java) }
        api.reachGet(mapOf("scene" to "5"))
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val refreshRunnable = object : Runnable {
        override fun run() {
            // If the query info has been cleared to null, the refresh publishes nothing.
            queryInfoLive.value?.let {
                val renderMeta = JoinMicGiftGuidePluginRenderMeta.fromQueryInfo(it)
                renderMetaLiveData.setValueSafely(renderMeta)
            }
        }
    }

    private fun scheduleRefresh() {
        // Removing the earlier post first keeps at most one refresh pending.
        mainHandler.removeCallbacks(refreshRunnable)
        mainHandler.postDelayed(refreshRunnable, 15_000L)
        guideScheduled = true
    }

    private val moshi: Moshi by lazy {
        ServiceLocator.instance.getService(INetworkService::class.java).moshi
    }

    /**
     * Only JoinMicGiftCompleteMsg is handled. It sets the value directly, so this must be called
     * on the main thread.
     */
    fun onMessageReceived(message: Any?) {
        when (message) {
            is JoinMicGiftCompleteMsg -> {
                renderMetaLiveData.value =
                    JoinMicGiftGuidePluginRenderMeta.fromCompleteMsg(message)
            }
        }
    }

    private val queryInfoLiveData = MutableLiveData<JoinMicGiftQueryInfoMeta>()
    val queryInfoLive: LiveData<JoinMicGiftQueryInfoMeta> = queryInfoLiveData

    private val renderMetaLiveData = MutableLiveData<JoinMicGiftGuidePluginRenderMeta>()

    private val showDialogLiveData = MutableLiveData<Boolean>()

    private val queryCallback =
        object : ResultObserver2<Any, JoinMicGiftQueryInfoMeta>() {
            override fun onData(param: Any, data: JoinMicGiftQueryInfoMeta) {
                super.onData(param, data)
                when {
                    // A null newRoomFemale is treated like false and goes to the else branch.
                    data.newRoomFemale == true && data.missionStatus == 0 -> {
                        queryInfoLiveData.value = data
                        checkNeedShowGiftGuide()
                        checkNeedShowInitGuide()
                    }
                    else -> {
                        // Flagging today makes queryGiftSource skip the request until the next
                        // day.
                        saveNotNewFemaleFlag(System.currentTimeMillis())
                        queryInfoLiveData.value = null
                    }
                }
            }
        }

    init {
        queryGiftSource()
        // This observer stays attached for the whole life of the view model and is removed in
        // onCleared.
        queryDataSource.observeForever(queryCallback)
    }

    override fun onCleared() {
        super.onCleared()
        queryDataSource.removeObserver(queryCallback)
        // Passing null clears both the pending refresh and the next-day query posted by
        // queryGiftSource.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun checkNeedShowGiftGuide() {
        viewModelScope.launch(Dispatchers.IO) {
            val lastShowDate = getLastShowDate()
            // With the default date of 0 this is always true, so a user who has never been shown
            // the guide counts as a new day.
            val isDiffDay = !TimeUtils.isSameDay(System.currentTimeMillis(), lastShowDate)
            // 展示过就不再展示
            if (isDiffDay) {
                withContext(Dispatchers.Main) {
                    // The dialog is requested only when the reach result carries both hitId and
                    // scene; the posted value is then always true.
                    dialogDataSource.load(Any()).observeForeverDefault { _, value ->
                        if (value.hitId != null && value.scene != null) {
                            showDialogLiveData.postValue(isDiffDay)
                        }
                    }
                }
            }
        }
    }

    private fun checkNeedShowInitGuide() {
        viewModelScope.launch(Dispatchers.IO) {
            val lastShowDate = getLastShowDate()
            val isDiffDay = !TimeUtils.isSameDay(System.currentTimeMillis(), lastShowDate)
            // For example, on the same day a count of 4 still schedules the refresh, while 5 or
            // more does not.
            if (!guideScheduled) {
                if (isDiffDay) {
                    scheduleRefresh()
                } else {
                    val showTimes = getShowTimes()
                    if (showTimes < 5) {
                        scheduleRefresh()
                    }
                }
            }
        }
    }

    fun getShowDialogLiveData() = showDialogLiveData

    fun getRenderMetaLiveData() = renderMetaLiveData

    fun getTitleLiveData() = titleLiveData

    private fun getLastShowDate(): Long {
        return mJoinMicGiftDate
    }

    private fun getShowTimes(): Int {
        return mJoinMicGiftTimes
    }

    private fun getNotNewFemaleFlag(): Long {
        return mNotNewFemaleFlag
    }

    /**
     * Accepts every message without inspecting it.
     */
    override fun accept(message: AbsMessage): Boolean {
        return true
    }

    /**
     * Returns the same title data for every session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return titleLiveData
    }

    private fun saveNotNewFemaleFlag(time: Long) {
        mNotNewFemaleFlag = time
    }


    fun queryGiftSource() {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag holds a timestamp, and only its calendar day is compared with now.
            val esdtDate = getNotNewFemaleFlag()
            val now = System.currentTimeMillis()
            if (!TimeUtils.isSameDay(now, esdtDate)) {
                withContext(Dispatchers.Main) {
                    queryDataSource
                        .load(Any())
                }
            } else {
                // 今天已标记过，等到次日零点再查询
                val delay = TimeUtils.nextDayStart(now) - now
                mainHandler.postDelayed({
                    queryDataSource.load(Any())
                }, delay)
            }
        }
    }

    /**
     * Records today as the show date and resets the count to 0, so the init guide may be scheduled
     * up to five more times today.
     */
    fun saveShowGiftGuideTime() {
        viewModelScope.launch(Dispatchers.IO) {
            setLastShowDate(System.currentTimeMillis())
            setShowTimes(0)
        }
    }

    /**
     * The first show on a new day stores today and a count of 1. Later shows on the same day add
     * one, so reaching 5 stops checkNeedShowInitGuide from scheduling.
     */
    fun saveShowTimes() {
        viewModelScope.launch(Dispatchers.IO) {
            val lastShowDate = getLastShowDate()
            val isDiffDay = !TimeUtils.isSameDay(System.currentTimeMillis(), lastShowDate)
            if (isDiffDay) {
                setLastShowDate(System.currentTimeMillis())
                setShowTimes(1)
            } else {
                val oldTimes = getShowTimes()
                setShowTimes(oldTimes + 1)
            }
        }
    }

    private fun setLastShowDate(date: Long) {
        mJoinMicGiftDate = date
    }

    private fun setShowTimes(times: Int) {
        mJoinMicGiftTimes = times
    }
}
