/*
 * Limits the wrapped processor to roughly one run per interval. A call arriving at least interval
 * after the last run, or with nothing cached yet, runs at once. Otherwise the first such call
 * suspends for interval and then runs, and calls made during that wait return the cached result.
 */
package com.netease.cloudmusic.lcp.calculator

import kotlinx.coroutines.delay
import unnamed.DelegatingProcessor
import unnamed.TimestampedProcessor

class DebounceCalculator<IN, OUT>(
    delegate: TimestampedProcessor<IN, OUT>,
    private val interval: Long
) : DelegatingProcessor<IN, OUT>(delegate) {
    private var lastCallTime = 0L
    @Volatile
    private var lastInputTime = 0L
    @Volatile
    private var isScheduled = false
    private var lastResult: OUT? = null

    override suspend fun process(timestamp: Long, input: IN): OUT {
        val result = lastResult
        if (timestamp - lastCallTime >= interval || result == null) {
            lastCallTime = timestamp
            return delegateProcess(lastCallTime, input).also {
                lastResult = it
            }
        }
        if (isScheduled) {
            // A delayed calculation is pending; only remember the latest timestamp
            lastInputTime = timestamp
            lastResult = result
            return result
        }

        lastInputTime = timestamp
        isScheduled = true
        delay(interval)
        lastCallTime = timestamp
        isScheduled = false
        // Uses the latest timestamp seen during the wait but this call's own input. For example,
        // with interval 100 and a run at 0: a call at 30 waits, a call at 50 returns the cached
        // result, then the delegate gets timestamp 50 with the input from 30.
        return delegateProcess(lastInputTime, input).also {
            lastResult = it
        }
    }
}
