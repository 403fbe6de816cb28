/*
 * Adds composition helpers to TimestampedProcessor: plus chains two stages so the first one's
 * output feeds the second, throttle wraps one with an interval, and cache wraps one so its output
 * may be null.
 */
package unnamed

import com.netease.cloudmusic.lcp.calculator.ChainedCalculator
import com.netease.cloudmusic.lcp.calculator.DebounceCalculator
import com.netease.cloudmusic.lcp.calculator.SafelyCalculator

operator fun <IN1, OUT1, OUT2> TimestampedProcessor<IN1, OUT1>.plus(
    c2: TimestampedProcessor<OUT1, OUT2>
): TimestampedProcessor<IN1, OUT2> = ChainedCalculator(this, c2)

fun <IN, OUT> TimestampedProcessor<IN, OUT>.throttle(interval: Long): TimestampedProcessor<IN, OUT>
        = DebounceCalculator(this, interval)

fun <IN, OUT> TimestampedProcessor<IN, OUT>.cache(): TimestampedProcessor<IN, OUT?> = SafelyCalculator(this)
