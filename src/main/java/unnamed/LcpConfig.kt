package unnamed

/**
 * Settings of one LCP monitor (see createMonitor). The result is reported once the covered share
 * of the view reaches percentThreshold, once it has stayed unchanged for stableThreshold ms, or
 * after stableDuration ms at the latest. throttleInterval > 0 limits how often frames are measured.
 */
data class LcpConfig(
    val stableDuration: Long = 10_000L,
    val percentThreshold: Float = 1F,
    val stableThreshold: Long = 1_000L,
    val throttleInterval: Long = 0L,
    val includeViewGroups: Boolean = false,
    val useRectangleUnion: Boolean = true,
    val speedSamplingEnabled: Boolean = false,
    val debugEnabled: Boolean = false,
    val autoStop: Boolean = true,
    val customLazy: Boolean = false,
    val ignoreImage: Boolean = true,
    val useRVPreLayout: Boolean = false,
    val strict: Boolean = true,
    val requireImageLoaded: Boolean = false
)
