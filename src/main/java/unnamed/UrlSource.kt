package unnamed

/**
 * Adds nothing to ListenDataSource; the url is passed on unchanged.
 */
class UrlSource(url: String) : ListenDataSource(url) {}
