/*
 * Runs one match search in two phases. First, one fetch runs on the IO dispatcher. If the listener
 * rejects that result, a main-thread handler polls a source that the subclass supplies, at an
 * interval the subclass supplies, with an optional overall timeout. A generation counter, bumped
 * by resetRetry, makes responses from an earlier round get dropped. Once notify.matches returns
 * true, every pending handler callback is cleared, which stops both polling and the timeout.
 */
package com.netease.bae.home.impl.match

import android.os.Handler
import android.os.Looper
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MatchInfoRequester
import unnamed.MatchListener

abstract class AbsMatcher(
    val scope: CoroutineScope,
    private val maxWaitSecond: Int = -1,
    val notify: MatchListener
) {

    /**
     * Stays 0 until the first fetch is rejected, when it is set from getDefaultIntervalMillis.
     */
    private var intervalMillis = 0L
    private var matchInfo: IMatchInfo? = null
    private val handler = Handler(Looper.getMainLooper())

    private val initialRetryCount = 8
    /**
     * Sent with each poll request. It starts at 8, grows by one per poll, and goes back to 8 on
     * reset.
     */
    private var retryCount = initialRetryCount
    @Volatile
    private var pollGeneration = 0
    private val pollRunnable = PollRunnable()
    private val timeoutRunnable = Runnable {
        onTimeout()
    }

    private fun onTimeout() {
        resetRetry()
        notify.timeout()
    }

    /**
     * Also cancels any pending poll and timeout, so calling it stops the current round.
     */
    fun resetRetry() {
        retryCount = initialRetryCount
        pollGeneration++
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacks(pollRunnable)
    }

    fun startMatch() {
        handler.removeCallbacks(timeoutRunnable)
        if (maxWaitSecond > 0) {
            // Armed only for positive values; for example, 30 gives 30000 ms. The default of -1
            // means no timeout.
            handler.postDelayed(timeoutRunnable, maxWaitSecond * 1000L)
        }
        scope.launch(Dispatchers.IO) {
            try {
                val matchResult = fetchMatch().data
                // With null data or an exception, no polling starts and only the timeout, if
                // armed, stays pending.
                if (matchResult != null) {
                    withContext(Dispatchers.Main) {
                        setMatchInfo(matchResult)
                        if (notify.matches(matchResult)) {
                            handler.removeCallbacksAndMessages(null) //匹配成功，定时轮询和超时回调都取消掉
                        } else {
                            intervalMillis = getDefaultIntervalMillis()
                            handler.post(pollRunnable)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    abstract fun getMatchSource(): MatchInfoRequester

    abstract fun getDefaultIntervalMillis(): Long

    protected fun setMatchInfo(matchInfo: IMatchInfo) {
        this.matchInfo = matchInfo
    }

    abstract suspend fun fetchMatch(): ApiResult<out IMatchInfo>

    private inner class PollRunnable : Runnable {
        override fun run() {
            val generation = pollGeneration
            getMatchSource().requestMatchInfo(retryCount) { match ->
                if (generation != pollGeneration) return@requestMatchInfo
                // The next poll is queued before the result is checked. A later successful match
                // removes it.
                handler.postDelayed(this@PollRunnable, intervalMillis)
                if (match != null) {
                    this@AbsMatcher.scope.launch(
                        Dispatchers.Main
                    ) {
                        // The generation is checked again because resetRetry may run between the
                        // response and this coroutine.
                        if (generation == pollGeneration && notify.matches(match)) {
                            handler.removeCallbacksAndMessages(null) //匹配成功，定时轮询和超时回调都取消掉
                        }
                    }
                }
            }
            // Runs right after the request is issued, so the first poll sends 8 and the next sends
            // 9.
            retryCount++
        }
    }
}
