package unnamed

import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PartyUserLite

/**
 * A gift just sent in a room: the gift, who it went to and the batch (count level) it was sent
 * in. receivers is users and sender the batch, under the names the queues use.
 */
data class GiftSendInfo(
    val gift: Gift,
    val users: List<PartyUserLite>,
    val batch: Int
) {
    val receivers: List<PartyUserLite> get() = users

    val sender: Int get() = batch
}
