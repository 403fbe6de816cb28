package unnamed

/**
 * The result given when the page timed out before its largest content settled.
 */
class LcpEntry(
    lcpNode: ViewNode? = null,
    percent: Float,
    elapsed: Long
) : LcpMetrics(lcpNode, percent, elapsed)
