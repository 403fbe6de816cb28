/*
 * Holds one shared thread pool for startup tasks, created by the first getExecutor call and reused
 * afterwards. Its threads are named, and idle core threads may time out after 30 seconds.
 */
package com.netease.init

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import unnamed.LogSink2

internal object InitExecutor {
    private val cpuCount = Runtime.getRuntime().availableProcessors()
    /**
     * Core size is cpuCount minus one, clamped to the range 4 to 6: 8 CPUs give 6, and 2 CPUs give
     * 4.
     */
    private val corePoolSize = Math.max(4, Math.min(cpuCount - 1, 6))
    /**
     * Never below the core size and usually twice the CPU count plus one, so 8 CPUs give 17.
     */
    private val maxPoolSize = Math.max(corePoolSize, cpuCount * 2 + 1)
    private var allowCoreTimeout = true
    private var executor: ExecutorService? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    //任务执行超过该时长（毫秒）则记录错误日志
    val taskDelay = 200L

    var enabled = true

    var listener: LogSink2? = null

    private fun createExecutor(): ExecutorService {
        ThreadPoolExecutor(
            corePoolSize, maxPoolSize, 30, TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(), createThreadFactory()
        ).apply {
            allowCoreThreadTimeOut(true)
            return this
        }
    }

    fun getExecutor(): ExecutorService {
        if (executor == null) {
            executor = createExecutor()
        }
        return executor!!
    }

    private fun createThreadFactory(): ThreadFactory {
        return InitThreadFactory()
    }

    class InitThreadFactory : ThreadFactory {
        private val threadCounter = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            // Threads are named Init Thread #1, #2 and so on, numbered per factory instance.
            return Thread(r, "Init Thread #" + threadCounter.getAndIncrement())
        }
    }
}
