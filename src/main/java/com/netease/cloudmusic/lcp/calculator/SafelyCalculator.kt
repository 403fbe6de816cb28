/*
 * Turns any failure of the wrapped processor into null after printing its stack trace, but
 * rethrows CancellationException so coroutine cancellation still propagates.
 */
package com.netease.cloudmusic.lcp.calculator

import unnamed.TimestampedProcessor
import kotlin.coroutines.cancellation.CancellationException

class SafelyCalculator<IN, OUT>(private val delegate: TimestampedProcessor<IN, OUT>) : TimestampedProcessor<IN, OUT?> {
    override suspend fun process(timestamp: Long, input: IN): OUT? {
        return try {
            delegate.process(timestamp, input)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
