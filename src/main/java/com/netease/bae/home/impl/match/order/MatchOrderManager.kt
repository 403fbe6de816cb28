/*
 * Keeps match-order heartbeats running. Heartbeats are enabled only after the order-show call
 * reports show. After that, each requested type gets a matchId and interval from the server, and
 * one Handler task sends all stored heartbeats in a single batch at the shortest interval. Type
 * 2001 drives matchStateLive and every other type drives callStateLive. Cancelling a type drops
 * its stored heartbeat, tells the server, and can re-request states that are still true.
 */
package com.netease.bae.home.impl.match.order

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.Types
import unnamed.DisplayQueue
import unnamed.GlobalCoroutineScope
import unnamed.MatchOrderTask
import unnamed.ServiceLocator

object MatchOrderManager {

    /**
     * Starts false and becomes true only in requestOrderShow when the server answers show; until
     * then requestHeartBeat does nothing.
     */
    var enabled = false
        private set
    val matchStateLive = MutableLiveData(false) // 抢单中
    val callStateLive = MutableLiveData(false) // 通话中
    /**
     * True only while both states are true; a missing value counts as false, so matching true with
     * the call state unset gives false.
     */
    val combinedLive = MediatorLiveData<Boolean>().apply {
        addSource(matchStateLive) {
            value = it && (callStateLive.value ?: false)
        }
        addSource(callStateLive) {
            value = it && (matchStateLive.value ?: false)
        }
    }

    /**
     * Milliseconds between batched heartbeats, recomputed from the stored metas on each request
     * response; zero or less stops the task.
     */
    private var heartBeatDelay = 10L

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val heartBeatMetas = arrayListOf<MatchHeartBeatMeta>()
    private var heartBeatRunning = false

    /**
     * Tries the RetrofitFactory createService extension first and falls back to plain Retrofit
     * create if that throws.
     */
    private val matchApi: MatchApi by lazy {
        RetrofitFactory.getAppRetrofit().run {
            runCatching {
                with(RetrofitFactory) { this@run.createService(MatchApi::class.java) }
            }.getOrElse {
                create(MatchApi::class.java)
            }
        }
    }

    // Shortest interval among the pending heartbeats, in milliseconds
    private fun computeMinInterval(): Long {
        // Intervals are multiplied by 1000, so metas with 5 and 30 give 5000; an empty list gives
        // 0.
        return heartBeatMetas.minByOrNull { it.interval }?.interval?.times(1000) ?: 0
    }

    fun reset() {
        heartBeatMetas.clear()
        // Clears stored metas and the pending task but leaves both state LiveData values
        // unchanged.
        mainHandler.removeCallbacks(heartBeatTask)
        heartBeatRunning = false
    }

    fun requestHeartBeat(type: Int) {
        if (!enabled) {
            return
        }
        // 2001 marks matching; every other type, not only 1001, marks the call state. Setting a
        // LiveData value requires the main thread.
        when (type) {
            2001 -> {
                matchStateLive.value = true
            }
            else -> {
                callStateLive.value = true
            }
        }
        requestSource.load(mapOf("type" to type, "source" to 2)).observeForeverDefault(true, true) { _, data ->
            heartBeatMetas.removeAll { meta -> meta.type == type }
            val heartBeatMeta = MatchHeartBeatMeta(matchId = data.matchId, type = type, source = 2)
                .apply { interval = data.interval }
            heartBeatMetas.add(heartBeatMeta)

            heartBeatDelay = computeMinInterval()
            if (!heartBeatRunning) {
                // A second post does not double the schedule for long, because each run removes
                // pending copies of the task before reposting.
                mainHandler.postDelayed(heartBeatTask, heartBeatDelay)
            }
        }
    }

    fun requestOrderShow() {
        orderShowSource.load("").observeForeverDefault(true, false) { _, data ->
            if (data.show) {
                // Showing resets both states and enables requests; hiding only removes the display
                // task and leaves enabled as it was.
                ServiceLocator.instance.getService(DisplayQueue::class.java)?.directDisplay(MatchOrderTask)
                matchStateLive.value = false
                callStateLive.value = false
                enabled = true
            } else {
                ServiceLocator.instance.getService(DisplayQueue::class.java)?.removeDisplay(MatchOrderTask)
            }
        }
    }

    fun cancelHeartBeat(revive: Boolean, vararg types: Int) {
        types.forEach { cancelType ->
            when (cancelType) {
                1001 -> {
                    callStateLive.value = false
                }
                2001 -> {
                    matchStateLive.value = false
                }
            }
            // Only the first meta of this type is removed and cancelled on the server; a type with
            // no stored meta only clears its state flag.
            heartBeatMetas.firstOrNull { it.type == cancelType }?.let { heartBeatMeta ->
                heartBeatMetas.remove(heartBeatMeta)
                cancelSource.load(mapOf("matchId" to heartBeatMeta.matchId, "type" to heartBeatMeta.type))
                    .observeForeverDefault(true, false)
            }
        }
        // An empty types list sends no cancel and just clears the local list and task through
        // reset.
        if (types.isEmpty()) {
            reset()
        }

        // Re-requests any state still true, e.g. cancelling 1001 while matching sends a fresh 2001
        // request.
        if (revive) {
            if (matchStateLive.value == true) {
                requestHeartBeat(2001)
            }
            if (callStateLive.value == true) {
                requestHeartBeat(1001)
            }
        }
    }


    private class HeartBeatTask : Runnable {
        override fun run() {
            // The delay is not recomputed on cancel, so after the last meta is removed the loop
            // ends here on its next tick.
            if (heartBeatDelay <= 0 || heartBeatMetas.isEmpty()) {
                return
            }
            // Sends every stored meta in one call, then leaves exactly one next run scheduled.
            heartBeatSource.load(heartBeatMetas).observeForeverDefault(true, false)
            mainHandler.removeCallbacks(this)
            mainHandler.postDelayed(this, heartBeatDelay)
        }
    }

    private val heartBeatTask = HeartBeatTask()

    /**
     * Serializes the whole list as one JSON array with the Moshi instance from INetworkService.
     */
    private val heartBeatSource by lazyDataSource(GlobalCoroutineScope.instance) { metas: List<MatchHeartBeatMeta> ->
        val json = ServiceLocator.instance.getService(INetworkService::class.java).moshi.adapter<List<MatchHeartBeatMeta>>(
            Types.newParameterizedType(List::class.java, MatchHeartBeatMeta::class.java)).toJson(metas)
        matchApi.batchHeartbeat(json)
    }

    private val requestSource by lazyDataSource(GlobalCoroutineScope.instance) { params: Map<String, Any> ->
        matchApi.request(params)
    }

    private val orderShowSource by lazyDataSource(GlobalCoroutineScope.instance) { _: Any ->
        matchApi.callShow()
    }

    private val cancelSource by lazyDataSource(GlobalCoroutineScope.instance) { params: Map<String, Any> ->
        matchApi.cancel(params)
    }

}
