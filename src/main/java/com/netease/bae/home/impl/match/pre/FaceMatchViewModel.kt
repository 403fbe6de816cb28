/*
 * Starts a face match request and then sends a heartbeat for the returned match at a fixed
 * interval until a stop event arrives or the ViewModel is cleared. startMatch loads through a data
 * source tied to viewModelScope, and the caller then hands the resulting MatchInfo to
 * startHeartBeat, which schedules HeartBeatRunnable on the main looper. Each run loads the
 * heartbeat source and reposts itself after intervalMillis. stopHeartBeat zeroes intervalMillis
 * and removes pending callbacks. It is triggered by the MatchStopEvent observer registered in init
 * and by onCleared.
 */
package com.netease.bae.home.impl.match.pre

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.meta.MatchInfo
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.eventcenter.IEventCenter
import retrofit2.Retrofit
import unnamed.GlobalCoroutineScope
import unnamed.MatchStopEvent
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.SourceType

class FaceMatchViewModel : ViewModel() {
    private var matchInfo: MatchInfo? = null
    private val matchApi: MatchApi by lazy(MatchApiFactory)
    /**
     * Milliseconds between heartbeats; a value of zero or less makes the runnable stop
     * rescheduling itself.
     */
    private var intervalMillis: Long = 10L
    private val handler = Handler(Looper.getMainLooper())
    private val heartBeatRunnable = HeartBeatRunnable()
    private val eventObserver = Observer<Boolean> {
        onEventChanged(it)
    }

    init {
        ServiceLocator.getService(IEventCenter::class.java)
            .of(MatchStopEvent::class.java)
            .stopMatch()
            .observeNoStickyForever(eventObserver)
    }


    /**
     * Runs on GlobalCoroutineScope rather than viewModelScope, so a heartbeat request is not tied
     * to this ViewModel's scope.
     */
    private val heartBeatSource =
        DataSourceFactory.create(GlobalCoroutineScope.instance) { input: MatchInfo ->
            matchApi.heartbeat(
                mapOf(
                    "type" to input.type,
                    "matchId" to input.matchId
                )
            )
        }

    fun startMatch(source: Int, type: Int): LiveData<Resource<SourceType, MatchInfo>> {
        return startMatchSource.load(SourceType(source, type))
    }

    /**
     * SourceType is built as (source, type) but faceMatchStart receives type first, then source.
     */
    private val startMatchSource = DataSourceFactory.create(viewModelScope) { input: SourceType ->
        matchApi.faceMatchStart(input.type, input.source)
    }


    fun startHeartBeat(info: MatchInfo?) {
        // The server interval is in seconds: an interval of 5 gives 5000 ms, and a null info gives
        // 10000 ms; an interval of 0 gives 0, so the first run returns without sending anything.
        intervalMillis = (info?.interval ?: 10) * 1000L
        matchInfo = info
        // Calling this twice posts the runnable twice, but the first run removes every pending
        // copy before reposting, so only one schedule survives.
        handler.postDelayed(heartBeatRunnable, intervalMillis)
    }


    private fun stopHeartBeat() {
        // Zeroing the interval makes a run that is already executing return early even though
        // removeCallbacks cannot cancel it.
        intervalMillis = 0
        handler.removeCallbacks(heartBeatRunnable)
    }


    override fun onCleared() {
        super.onCleared()
        stopHeartBeat()
        // The observer must be removed explicitly because it was registered forever and would
        // otherwise keep this ViewModel reachable after it is cleared.
        ServiceLocator.getService(IEventCenter::class.java)
            .of(MatchStopEvent::class.java)
            .stopMatch()
            .removeObserver(eventObserver)
    }

    /**
     * The event value is ignored; any emission stops the heartbeat.
     */
    private fun onEventChanged(changed: Boolean?) {
        stopHeartBeat()
    }


    private inner class HeartBeatRunnable : Runnable {
        override fun run() {
            if (intervalMillis <= 0) {
                return
            }
            // A null match stops the loop without sending a request.
            if (matchInfo == null) {
                handler.removeCallbacks(this)
                return
            }
            heartBeatSource.load(matchInfo!!).observeForeverDefault(true, false)
            // Clearing pending copies before reposting keeps exactly one heartbeat scheduled.
            handler.removeCallbacks(this)
            handler.postDelayed(this, intervalMillis)
        }
    }


    companion object {
        private object MatchApiFactory : () -> MatchApi {
            override fun invoke(): MatchApi {
                val retrofit: Retrofit = RetrofitFactory.getAppRetrofit()
                // Tries RetrofitFactory's createService extension first and falls back to plain
                // Retrofit.create if it throws.
                val matchApi = kotlin.runCatching {
                    with(RetrofitFactory) { retrofit.createService(MatchApi::class.java) }
                }
                    .getOrElse { retrofit.create(MatchApi::class.java) }
                return matchApi
            }

        }
    }
}
