/*
 * Holds a target id, a gift image URL and a gift count.
 */
package unnamed

data class PartyMicGiftMeta(
    val targetId: String,
    val giftImgUrl: String,
    val giftCount: Int
)
