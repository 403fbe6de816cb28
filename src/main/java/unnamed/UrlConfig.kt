package unnamed

/**
 * How a configured link is built: from which app's config (null for the default), with which
 * query values and environment formatter, and whether values that fill no placeholder are
 * appended as query parameters.
 */
class UrlConfig(
    val appKey: String? = null,
    val query: Map<String, String> = emptyMap(),
    val envCustom: EnvUrlFormatter? = null,
    val isAppendIdleParams: Boolean = true,
)
