package unnamed

/**
 * A route Uri kept in UrlQueue until the main screen can open it, with the source (see
 * RouteFromHelper) that asked for it.
 */
data class PendingUrl(val url: String, val from: Int)
