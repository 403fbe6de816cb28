/*
 * Pairs an integer stream id with an SEI info string.
 */
package unnamed

data class UserCustomSEIMeta(
    val streamId: Int,
    val seiInfo: String
)
