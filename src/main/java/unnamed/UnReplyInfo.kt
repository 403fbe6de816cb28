/*
 * Pairs a count with a time value, both defaulting to zero.
 */
package unnamed

data class UnReplyInfo(
    val count: Int = 0,
    val time: Long = 0
)
