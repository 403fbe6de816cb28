/*
 * A concrete LcpMetrics whose node defaults to null and stable time to zero.
 */
package unnamed

class LcpMetricRecord(
    lcpNode: ViewNode? = null,
    percent: Float,
    elapsed: Long,
    stableTime: Long = 0L
) : LcpMetrics(lcpNode, percent, elapsed, stableTime)
