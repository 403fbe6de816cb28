/*
 * Pairs a matched text value with an IntRange, and the data class supplies equality and copy.
 */
package unnamed

data class MatchGroup(val value: String, val range: IntRange)
