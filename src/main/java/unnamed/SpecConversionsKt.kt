/*
 * Maps LcpMetrics to three record types: the full record keeps lcpNode, percent, elapsed and
 * stableTime, while LcpEntry2 and LcpEntry both drop stableTime.
 */
package unnamed

internal fun LcpMetrics.toFullSpec() : LcpMetricRecord {
    return LcpMetricRecord(
        lcpNode,
        percent,
        elapsed,
        stableTime,
    )
}

internal fun LcpMetrics.toShortSpec() : LcpEntry2 {
    return LcpEntry2 (
        lcpNode,
        percent,
        elapsed,
    )
}

internal fun LcpMetrics.toCompactSpec() : LcpEntry{
    return LcpEntry(
        lcpNode,
        percent,
        elapsed,
    )
}
