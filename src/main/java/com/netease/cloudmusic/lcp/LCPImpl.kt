/*
 * Measures a root view frame by frame. After start, each frame posts a timestamp into a conflated
 * channel, and a background coroutine drains it by running the calculator on the view. A null
 * result re-queues the same timestamp. Otherwise the metrics become an entry spec delivered on the
 * main thread, and entries of the three listed types stop the monitor, which closes the cleaners
 * and the coroutine scope.
 */
package com.netease.cloudmusic.lcp

import android.os.SystemClock
import android.view.View
import androidx.annotation.UiThread
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineScopeHolder
import unnamed.FrameCallback
import unnamed.LcpConfig
import unnamed.LcpEntry
import unnamed.LcpEntry2
import unnamed.LcpEntry3
import unnamed.LcpMetrics
import unnamed.Startable
import unnamed.TimestampedProcessor
import unnamed.toCompactSpec
import unnamed.toFullSpec
import unnamed.toShortSpec

class LCPImpl(
    private val root: View,
    private val config: LcpConfig,
    private val cleaner: List<Closeable>,
    private val calculator: TimestampedProcessor<View, LcpMetrics?>,
    private val onLCP: (LcpMetrics) -> Unit,
) : FrameCallback, Startable {
    private val scope = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Default)
    /**
     * Conflated: if frames arrive while a calculation is still running, only the newest timestamp
     * is kept, so slow calculations never build a backlog.
     */
    private val channel = Channel<Long>(Channel.CONFLATED)
    private var startTime: Long = 0L
    @Volatile
    private var running = false

    init {
        // 启动计算
        scope.launch {
            for (time in channel) {
                calculate(time, root)
            }
        }
    }

    private suspend fun calculate(time: Long, view: View) {
        //计算指标
        val result = calculator.process(time, view)

        // 如果尚未完成，继续监测
        if (result == null) {
            // Not finished yet, so the same timestamp is sent again while the scope is open; a
            // newer frame's timestamp can replace it first in the conflated channel.
            if (scope.isActive) {
                scope.launch {
                    channel.send(time)
                }
            }
            return
        }

        // 检查LCP指标
        val hasTimeout = time - startTime >= config.stableDuration
        val isPercentReached = result.percent >= config.percentThreshold
        val isStabilityReached = result.stableTime >= config.stableThreshold

        val entry = when {
            isPercentReached || isStabilityReached -> result.toShortSpec()

            hasTimeout -> result.toCompactSpec()
            else -> result.toFullSpec()
        }

        // The callback and stop run on the main thread, matching the UiThread contract of stop and
        // release.
        withContext(Dispatchers.Main.immediate) {
            onLCP(entry)
            if (entry is LcpEntry2 || entry is LcpEntry || entry is LcpEntry3) {
                stop()
            }
        }
    }

    @UiThread
    override fun doFrame() {
        //已经停止的话就直接返回不再处理
        if (!running) {
            return
        }

        val time = SystemClock.elapsedRealtime()

        // 继续观察
        scope.launch {
            channel.send(time)
        }
    }

    @UiThread
    fun release() {
        running = false
        // 清理
        try {
            for (closeable in cleaner) {
                closeable.close()
            }
            scope.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @UiThread
    override fun stop() {
        release()
    }

    @UiThread
    override fun start() {
        // startTime is the base for the timeout check; frames before this call are ignored because
        // running is still false.
        running = true
        startTime = SystemClock.elapsedRealtime()
    }

}
