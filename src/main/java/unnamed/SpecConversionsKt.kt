package unnamed

internal fun LcpMetrics.toFullSpec() : LcpMetricRecord {
    return LcpMetricRecord(
        viewTree,
        percent,
        elapsedRealtime,
        stableTimeVersion2,
    )
}

internal fun LcpMetrics.toShortSpec() : LcpEntry2 {
    return LcpEntry2 (
        viewTree,
        percent,
        elapsedRealtime,
    )
}

internal fun LcpMetrics.toCompactSpec() : LcpEntry{
    return LcpEntry(
        viewTree,
        percent,
        elapsedRealtime,
    )
}
