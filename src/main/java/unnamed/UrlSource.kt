package unnamed

/**
 * Adds nothing to u20; the url is passed on unchanged.
 */
class UrlSource(url: String) : u20(url) {}
