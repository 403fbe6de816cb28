/*
 * Tracks whether a received like message has been replied to, using a "replyed" flag in the raw IM
 * message's local extension. isReplied reads the flag. markReplied sets the flag, saves the raw
 * message through its session's operator, and posts true on the LikeRawMsgReplied event so
 * listeners can refresh.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.utils.SessionUtils

class ReplyStatusHelper {
    /**
     * 判断是否回复过喜欢
     */
    fun isReplied(msg: AbsMessage): Boolean {
        val singleMsg = msg as? SingleMessage
        // Messages other than SingleMessage count as already replied
        if (singleMsg == null) {
            return true
        }
        // The message counts as replied only when the flag is exactly true, and a missing
        // extension or key reads as not replied.
        val extensionInfo = singleMsg.raw.localExtension
        return extensionInfo?.get("replyed") == true
    }

    fun markReplied(msg: AbsMessage, content: Map<String, Any>) {
        val singleMsg = msg as? SingleMessage
        if (singleMsg != null) {
            // Existing extension entries are kept, and the map is written back, so a null
            // extension is replaced by a new map holding only the flag.
            val extensionInfo = singleMsg.raw.localExtension ?: mutableMapOf()
            extensionInfo["replyed"] = true
            singleMsg.raw.localExtension = extensionInfo
            val sessionService = ServiceLocator.getService(ISessionService::class.java)
            val sessionUniqueId = SessionUtils.uniqueIdOfIMMessage(singleMsg.raw)
            val imOperator = sessionService.get(sessionUniqueId).operator
            // The flag is written to the raw message before updateMessage, so the saved copy
            // carries it.
            imOperator.updateMessage(singleMsg.raw)
            ServiceLocator.getService(IEventCenter::class.java).of(LikeRawMsgReplied::class.java).event().post(true)
        }
    }

    fun buildExtension(msg: AbsMessage, content: EffectContent): Map<String, Any> {
        return emptyMap()
    }
}
