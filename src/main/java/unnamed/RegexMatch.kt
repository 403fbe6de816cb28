/*
 * Describes one regex match and its successor, and result builds a new MatchResultWrapper on every
 * read.
 */
package unnamed

interface RegexMatch {
    val range: IntRange
    val groups: List<String>
    val destructured: ItemCollection
    fun next(): RegexMatch?
    val result: MatchResultWrapper
        get() = MatchResultWrapper(this)

    class MatchResultWrapper(val match: RegexMatch)
}
