/*
 * Runs the match flow: a started match comes from either the match data source or a JSON event on
 * the event bus, and is stored in matchInfo. An observer on matchInfo then schedules a repeating
 * heartbeat and a client-side wait timeout, and broadcasts a state payload. A separate 60 s timer
 * polls the voice guide. Per-user preference entries record match counts and the last time each
 * dialog was shown, keyed by prefix plus user id.
 */
package com.netease.bae.home.impl.match.vm

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.meta.MatchGuide
import com.netease.bae.home.impl.match.meta.MatchInfo
import com.netease.bae.home.impl.match.meta.MatchWaitInfo
import com.netease.bae.home.impl.match.meta.VoiceConnectingMatchInfo
import com.netease.bae.home.impl.match.meta.VoiceMatchBonus
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.createOnce
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.TimeUtils
import org.json.JSONObject
import unnamed.BaseViewModel
import unnamed.EventObserverProvider2
import unnamed.MatchEventPayload
import unnamed.StreamState
import unnamed.PreferenceProvider
import unnamed.ServiceLocator

class MatchViewModel : BaseViewModel() {

	// timer all in main thread
	private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

	/**
	 * This handler is kept apart from mainHandler so that onCleared's
	 * removeCallbacksAndMessages(null) on mainHandler leaves the guide timer alone; that timer is
	 * removed explicitly.
	 */
	private val timerHandler by lazy { Handler(Looper.getMainLooper()) }

	private val eventBus by lazy {
		ServiceLocator.getService(IEventCenter::class.java).of(EventObserverProvider2::class.java)
	}

	private val repo by lazy { GuideDataSource(viewModelScope) }

	private val viewHelper by lazy { CancelDataSource(viewModelScope) }

	@get:JvmName("guideRepoLazy") private val guideRepo by lazy { HeartbeatDataSource(viewModelScope) }

	@get:JvmName("recordHelperLazy") private val recordHelper by lazy { MatchCheckDataSource(viewModelScope) }

	private val flowHelper by lazy {
		// The mediator is observed forever only once this lazy value is first read, which happens
		// through getFlowHelper.
		MatchDataSource(viewModelScope).also { flow ->
			// request failed: drop the current match
			flow.getMediator().observeForeverDefault(onError = { matchInfo.value = null }) { request: StreamState, matchInfo: MatchInfo ->
				//  interval second -> ms
				matchInfo.apply {
					startTime = SystemClock.elapsedRealtime()
					type = request.type
					interval *= 1000
					// clientWaitTime is converted to ms too, e.g. 30 becomes 30000, because it is
					// passed straight to postDelayed.
					clientWaitTime *= 1000
				}
				startMatchOf(matchInfo)
			}
		}
	}

	private val guideLiveData = LifeLiveData<MatchGuide>()

	private val requestLiveData = LifeLiveData<StreamState>()

	private val showDialogLiveData = LifeLiveData<Boolean>()

	/**
	 * update matchInfo before start match
	 */
	private val matchInfo = MutableLiveData<MatchInfo>()

	val matchInfoValue = matchInfo

	/**
	 * heartbeat task, repeats every matchInfo.interval ms
	 */
	private val heartBeatTask = object : Runnable {

		// The task reposts itself before sending the request, so the heartbeat keeps its rhythm
		// whatever the request returns. It stops once matchInfo is null or interval is not
		// positive.
		override fun run() {
			val match = matchInfo.value ?: return
			val mInterval = match.interval
			if (mInterval <= 0) {
				return
			}
			mainHandler.removeCallbacks(this)
			mainHandler.postDelayed(this, mInterval)
			// heartbeat failed: drop the current match
			guideRepo.heartbeat(match).observeForeverDefault(once = true, reportError = false, onError = { matchInfo.value = null })

		}
	}

	/**
	 * Stops the heartbeat and asks for a new request of the same type. matchInfo is left set, so
	 * clearing it is up to the receiver of requestLiveData.
	 */
	private val waitTimeoutTask = Runnable {
		mainHandler.removeCallbacks(heartBeatTask)
		val match = matchInfo.value ?: return@Runnable
		requestLiveData.postValue(StreamState(match.type))
	}

	private val requestDelegate by lazy { MatchInfoDataSource(viewModelScope) }

	private fun startMatchOf(info: MatchInfo) {
		// Setting the value first fires the matchInfo observer, which starts the timers before the
		// wait info arrives.
		matchInfo.value = info

		requestDelegate.get(StreamState(0))
			.observeForeverDefault(once = true) { _: StreamState, data: MatchWaitInfo ->
				MatchGuide(info.type, avatars = data.avatarImgs).also {
					it.matchInfo = info
					guideLiveData.postValue(it)
				}
			}
	}

	private val eventObserver = Observer<JSONObject> {
		// JSON that does not parse is ignored. On this path startTime is not stamped and no
		// seconds-to-ms conversion happens, unlike the flowHelper path.
		val info = MatchInfo.fromJson(it) ?: return@Observer
		startMatchOf(info)
	}

	init {
		eventBus.jsonObserver.observeNoStickyForever(eventObserver)

		matchInfo.observeForever {
			if (it != null) {
				// The first heartbeat fires 500 ms after the match is set, and then every interval
				// ms.
				mainHandler.postDelayed(heartBeatTask, 500)
				mainHandler.removeCallbacks(waitTimeoutTask)
				mainHandler.postDelayed(waitTimeoutTask, it.clientWaitTime)
			} else {
				mainHandler.removeCallbacks(heartBeatTask)
				mainHandler.removeCallbacks(waitTimeoutTask)
			}
			// This runs on every change, set or cleared. The payload carries whether a match is
			// active, plus its type, or lastMatchType once cleared.
			ServiceLocator.getService(IMediaMutex::class.java).workFinish("match")
			ServiceLocator.getService(IEventCenter::class.java).of(EventObserverProvider2::class.java)
				.stateObserver.post(MatchEventPayload(it != null, it?.type ?: lastMatchType))
		}
	}

	/**
	 * polls the voice guide, retrying after 60s until it reports a result
	 */
	private val guideTimeoutTask = Runnable {
		// Queries with type 1001. A true result records the voice dialog time and stops polling. A
		// false result or an error retries in 60 s. A null res stops polling without recording.
		queryVoiceGuide(1001).observeForeverDefault(true, false, { res ->
			if (res != null) {
				if (res.data?.result == true) {
					saveVoiceDialogTime(false)
					cancelGuideTimeout()
				} else {
					scheduleGuideTimeout(60000L)
				}
			}
		}, {
			scheduleGuideTimeout(60000L)
		})
	}

	private val matchApi by lazy {
		val retrofit = RetrofitFactory.getAppRetrofit()
		// Falls back to plain Retrofit create if the factory extension throws.
		runCatching {
			with(RetrofitFactory) { retrofit.createService(MatchApi::class.java) }
		}.getOrElse {
			retrofit.create(MatchApi::class.java)
		}
	}

	//  加载匹配引导
	private val voiceGuideDataSource by createOnce<Int, VoiceConnectingMatchInfo>(viewModelScope) {
		matchApi.requestVoiceGuide(mapOf("type" to it))
	}

	private val voiceMatchBonusDataSource by createOnce<Any, VoiceMatchBonus>(viewModelScope) {
		matchApi.requestVoiceMatchBonus()
	}

	private var lastMatchType: Int? = null

	private fun scheduleGuideTimeout(delay: Long) {
		timerHandler.removeCallbacks(guideTimeoutTask)
		timerHandler.postDelayed(guideTimeoutTask, delay)
	}

	private fun cancelGuideTimeout() {
		timerHandler.removeCallbacks(guideTimeoutTask)
	}

	private fun queryVoiceGuide(type: Int) =
		voiceGuideDataSource(type)

	/**
	 * Only an exact count of 1 counts as first: 0 before any match, 1 after the first
	 * onMatchStarted, 2 after the second.
	 */
	fun isFirstMatch(): Boolean = PreferenceProvider.store.getValue(SHOW_FIRST + Session.getUserId(), 0L) == 1L

	fun recordFirstMatch(first: Boolean) {
		// The argument is unused. The stored count goes up by one on each call.
		PreferenceProvider.store.putValue(SHOW_FIRST + Session.getUserId(), (PreferenceProvider.store.getValue(SHOW_FIRST + Session.getUserId(), 0L)) + 1L)
	}

	fun onMatchStarted() {
		saveVoiceDialogTime(false)
		recordFirstMatch(true)
		showDialogLiveData.value = true
	}

	private fun saveVoiceDialogTime(showDialog: Boolean) {
		// The argument is unused. The current wall-clock millis are stored, and canShowBonus reads
		// them back.
		PreferenceProvider.store.putValue(SHOW_VOICE + Session.getUserId(), System.currentTimeMillis())
	}

	/**
	 * The stored millis are divided by 86,400,000 into whole days. For example, 172,800,000 gives
	 * day 2, which is true when getDaySince1970 returns 3.
	 */
	fun isTaskDialogShownYesterday() =
		((TimeUtils.getDaySince1970() - PreferenceProvider.store.getValue(SHOW_VOICE_TASK + Session.getUserId(), 0L) / 3600 / 24 / 1000) == 1L)

	/** The task dialog shows at most once a day. */
	fun canShowVoiceTask() =
		TimeUtils.getDaySince1970() != TimeUtils.getDaySince1970(PreferenceProvider.store.getValue(SHOW_VOICE_TASK + Session.getUserId(), 0L))

	/** The voice bonus offer shows on a day with no match started yet. */
	fun canShowBonus() =
		TimeUtils.getDaySince1970() != TimeUtils.getDaySince1970(PreferenceProvider.store.getValue(SHOW_VOICE + Session.getUserId(), 0L))

	fun saveTaskDialogTime(showDialog: Boolean) {
		// The argument is unused. canShowVoiceTask and isTaskDialogShownYesterday read this
		// timestamp.
		PreferenceProvider.store.putValue(SHOW_VOICE_TASK + Session.getUserId(), System.currentTimeMillis())
	}

	/**
	 * The loader lambda ignores its key and always calls requestVoiceMatchBonus.
	 */
	fun loadVoiceBonus() = voiceMatchBonusDataSource("")

	override fun onCleared() {
		eventBus.jsonObserver.removeObserver(eventObserver)
		timerHandler.removeCallbacks(guideTimeoutTask)
		// This clears the heartbeat and wait timeout on mainHandler. The guide timer lives on
		// timerHandler, so it has its own removal above.
		mainHandler.removeCallbacksAndMessages(null)
	}

	internal fun getViewHelper(): CancelDataSource {
		return viewHelper
	}

	fun getRecordHelper(): MatchCheckDataSource {
		return recordHelper
	}

	fun getRequestLiveData(): LifeLiveData<StreamState> {
		return requestLiveData
	}

	fun getGuideRepo(): HeartbeatDataSource {
		return guideRepo
	}

	internal fun getFlowHelper(): MatchDataSource {
		return flowHelper
	}

	fun getGuideLiveData(): LifeLiveData<MatchGuide> {
		return guideLiveData
	}

	fun getShowDialogLiveData(): LifeLiveData<Boolean> {
		return showDialogLiveData
	}

	internal fun getRepo(): GuideDataSource {
		return repo
	}

	fun clearMatchInfo(){
		// keep the type so the cleared state still reports it
		lastMatchType = matchInfo.value?.type
		// lastMatchType must be assigned first, because setting the value on the main thread runs
		// the observer right away, and the observer reads it.
		matchInfo.value = null
	}

	companion object {
		/**
		 * Each key is joined with Session.getUserId(), so every user has separate entries.
		 */
		private const val SHOW_FIRST = "firstMatch"
		private const val SHOW_VOICE = "showVoiceMatchDialog"
		private const val SHOW_VOICE_TASK = "showVoiceMatchTaskDialog"
	}
}
