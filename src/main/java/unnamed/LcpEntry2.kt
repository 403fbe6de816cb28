package unnamed

/**
 * The result given once the page's largest content reached the coverage or stability threshold.
 */
class LcpEntry2(
    lcpNode: ViewNode? = null,
    percent: Float,
    elapsed: Long
) : LcpMetrics(lcpNode, percent, elapsed)
