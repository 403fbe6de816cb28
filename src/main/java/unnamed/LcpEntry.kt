package unnamed

/**
 * LCP detection result entry.
 */
class LcpEntry(lcpNode: ViewNode? = null, percent: Float, elapsed: Long)
    : LcpMetrics(lcpNode, percent, elapsed)
