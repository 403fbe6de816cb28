package unnamed

/**
 * One page request that may be answered from the api preload, kept in debug builds to show
 * whether the preload served it.
 */
class PreloadRequest(val path: String) {
    var preloadSuccess: Boolean = false
}
