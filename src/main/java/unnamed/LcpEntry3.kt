package unnamed

/**
 * A final result that ends the monitor, like LcpEntry and LcpEntry2.
 */
class LcpEntry3(
    lcpNode: ViewNode? = null,
    percent: Float,
    elapsed: Long
) : LcpMetrics(lcpNode, percent, elapsed)
