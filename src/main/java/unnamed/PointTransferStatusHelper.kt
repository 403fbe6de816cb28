/*
 * Reads and stores point transfer state on messages. Any message that is not a
 * PointTransferMessage counts as settled. Saving writes the status into the message's local
 * extension and reports the message to its p2p session.
 */
package unnamed

import com.netease.bae.message.impl.message.PointTransferMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.manager.ISessionService

class PointTransferStatusHelper {

    fun isPointTransferSettled(msg: AbsMessage): Boolean {
        if (msg !is PointTransferMessage) {
            return true
        }
        val status = msg.pointTransferStatus
        // Only statuses 1 and 2 count; any other value, such as 0, means not settled.
        return status == 1 || status == 2
    }

    fun saveStatusPointTransfer(msg: AbsMessage, content: Map<String, Any?>) {
        // Reuses the message's own extension map when present; for a non-SingleMessage the new map
        // is filled and then discarded.
        val extension = (msg as? SingleMessage)?.raw?.localExtension ?: LinkedHashMap<String, Any>()
        extension["statusPointTransfer"] = content
        (msg as? SingleMessage)?.raw?.let { raw ->
            raw.localExtension = extension
            // If the service, session or operator is null, the notify step is skipped silently.
            ServiceLocator.instance.getService(ISessionService::class.java)
                ?.getP2p(msg.sessionId)
                ?.operator
                ?.onMessageSent(raw)
        }
    }

}
