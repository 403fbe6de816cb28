/*
 * Playable effect settings; the private sourceId still counts in equals and hashCode.
 */
package unnamed

data class GamePlayEffect(
    val name: String?,
    val play: Boolean?,
    val url: String?,
    val loop: Boolean?,
    val volume: Int?,
    private val sourceId: Int,
)
