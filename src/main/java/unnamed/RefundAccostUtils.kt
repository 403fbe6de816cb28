/*
 * Tags a single message's raw record as a refund accost in its local extension, then saves it
 * through the P2P session operator.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.live.im.manager.ISessionService

fun SingleMessage.markAsRefundAccost() {
    val raw = raw
    // Reuses the existing extension map when one is present, so its other keys survive; otherwise
    // it starts an empty one.
    val localExtension: MutableMap<String, Any> = raw.localExtension ?: LinkedHashMap()
    localExtension["type"] = "refund_accost_1"
    raw.localExtension = localExtension
    ServiceLocator.getService(ISessionService::class.java).getP2pSession(sessionId).operator.updateMessage(raw)
}
