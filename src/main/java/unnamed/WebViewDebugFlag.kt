package unnamed

/**
 * Debug switch for the web pages. While on in a debug build, WebViewActivity closes at once.
 */
object WebViewDebugFlag {
    @JvmStatic
    var enabled: Boolean = false
}
