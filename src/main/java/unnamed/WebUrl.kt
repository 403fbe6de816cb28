package unnamed

/**
 * The address of a page that a web plugin loads.
 */
data class WebUrl(val url: String)
