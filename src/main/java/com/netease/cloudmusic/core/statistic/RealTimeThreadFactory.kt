package com.netease.cloudmusic.core.statistic

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names the single dispatcher thread of each RealTimeStatistic.
 */
object RealTimeThreadFactory : ThreadFactory {
    private val counter = AtomicInteger(1)

    override fun newThread(r: Runnable): Thread = Thread(r, "RealTimeStatistic-" + counter.getAndIncrement())
}
