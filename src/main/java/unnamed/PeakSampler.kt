/*
 * Reduces a set of view nodes to one LcpMetricRecord holding the chosen node, the percent from the
 * input metrics and the current elapsedRealtime.
 */
package unnamed

import android.os.SystemClock

/**
 * Picks the largest non-group node by area; on equal area the earlier one wins.
 */
class PeakSampler : TimestampedProcessor<Pair<Set<ViewNode>, LcpMetrics>, LcpMetrics> {

    override suspend fun process(timestamp: Long, input: Pair<Set<ViewNode>, LcpMetrics>): LcpMetrics {
        var lcpNode: ViewNode? = null
        for (node in input.first) {
            // Area is written into state for every node, view groups included, before the skip.
            node.state = node.width * node.height
            if (node.isViewGroup) {
                continue
            }
            // An empty slot compares as area 0 and timestamp 0, so a zero-area node with a
            // non-negative timestamp is never picked and an empty set yields a null node.
            if ((lcpNode?.state ?: 0) == node.state) {
                if ((lcpNode?.timestamp ?: 0L) > node.timestamp) {
                    lcpNode = node
                }
            } else if ((lcpNode?.state ?: 0) > node.state) {
                continue
            } else {
                lcpNode = node
            }
        }
        return LcpMetricRecord(lcpNode, input.second.percent, SystemClock.elapsedRealtime())
    }
}
