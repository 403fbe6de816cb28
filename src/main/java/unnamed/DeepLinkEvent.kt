package unnamed

/**
 * A deep link: its URL and its type (the link's deep_link_sub1 value, e.g. "login").
 */
typealias DeepLinkEvent = Pair<String, String>

val DeepLinkEvent.url: String get() = first

val DeepLinkEvent.type: String get() = second
