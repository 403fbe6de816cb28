/*
 * Sealed base holding an LCP node, a percent, and mutable elapsed and stable times.
 */
package unnamed

sealed class LcpMetrics(
    val lcpNode: ViewNode? = null,
    val percent: Float = 0F,
    var elapsed: Long = 0L,
    var stableTime: Long = 0L
)
