/*
 * Tags each progress sample with timing. A changed percent resets the change time and is reported
 * with elapsed set to that moment; a repeated percent also reports stableTime.
 */
package unnamed

import android.os.SystemClock

/**
 * 采样处理：值变化时记录变化时刻，值不变时计算其保持不变的时长
 */
class SpeedSampler : TimestampedProcessor<LcpMetrics, LcpMetrics> {
    /**
     * Starting at 0f means a first sample with percent 0 counts as unchanged: elapsed is 0 and
     * stableTime runs from construction.
     */
    private var lastValue = 0f
    private var stableSince = 0L
    private var lastChangeTime = SystemClock.elapsedRealtime()

    override suspend fun process(timestamp: Long, input: LcpMetrics): LcpMetrics {
        return if (input.percent != lastValue) {
            lastChangeTime = SystemClock.elapsedRealtime()
            lastValue = input.percent
            stableSince = SystemClock.elapsedRealtime()
            LcpMetricRecord(
                lcpNode = input.lcpNode,
                percent = input.percent,
                elapsed = stableSince,
            )
        } else {
            // E.g. a change at 1000 ms followed by a repeat at 1500 ms gives elapsed 1000 and
            // stableTime 500.
            LcpMetricRecord(
                lcpNode = input.lcpNode,
                percent = input.percent,
                elapsed = stableSince,
                stableTime = SystemClock.elapsedRealtime() - lastChangeTime,
            )
        }
    }
}
