/*
 * Runs two processors in sequence, passing the first one's output and the same timestamp to the
 * second. It throws IllegalStateException first if the calling coroutine's job is no longer
 * active.
 */
package com.netease.cloudmusic.lcp.calculator

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import unnamed.TimestampedProcessor

class ChainedCalculator<IN1, OUT1, OUT2>(
    private val first: TimestampedProcessor<IN1, OUT1>,
    private val second: TimestampedProcessor<OUT1, OUT2>
) : TimestampedProcessor<IN1, OUT2> {
    override suspend fun process(timestamp: Long, input: IN1): OUT2 {
        if (!coroutineContext.isActive) {
            throw IllegalStateException("Calculator can't be called concurrently")
        }

        return second.process(timestamp, first.process(timestamp, input))
    }
}
