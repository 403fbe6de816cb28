/*
 * Immutable request that holds a uid and the needQa flag.
 */
package unnamed

data class MsgCardRequest(
    val uid: String,
    val needQa: Boolean
)
