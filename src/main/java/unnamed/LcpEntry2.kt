package unnamed

/**
 * Passes its values straight to LcpMetrics. The node may be omitted.
 */
class LcpEntry2(lcpNode: ViewNode? = null, percent: Float, elapsed: Long) : LcpMetrics(lcpNode, percent, elapsed) {

}
