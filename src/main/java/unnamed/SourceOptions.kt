package unnamed

/**
 * How a mic ground's seats are loaded: whether the list is fetched again every [interval] ms, what
 * refreshes the current user's role after the seats change, and the position of the first seat (seat
 * maps are keyed by position less [startPosition]).
 */
class SourceOptions {
    var isEnabled = true
    var interval = 0L
    var selfRole: ValueProvider<Unit?>? = null
    var startPosition = 1
}
