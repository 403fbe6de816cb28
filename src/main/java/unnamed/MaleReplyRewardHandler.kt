/*
 * Handles reply-reward data on single chat messages. It detects a reward on a message, turns an
 * effect's point value into a parameter map, and stores that map in the raw message's local
 * extension before handing the message to the p2p session operator for update.
 */
package unnamed

import com.netease.bae.message.impl.detail.MaleReplyRewardEffectContent
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent
import com.netease.live.im.manager.ISessionService

/**
 * 处理男性回复奖励的消息处理器
 *
 */
class MaleReplyRewardHandler {

    /**
     * 是否是回复赠送的消息
     */
    fun isReplyRewardMessage(msg: AbsMessage): Boolean {
        // Returns true only for a SingleMessage whose replyRewards is set; any other message type
        // gives false.
        return (msg as? SingleMessage)?.replyRewards != null
    }

    fun buildRewardParams(msg: AbsMessage, content: EffectContent): Map<String, Any?> {
        // Returns a map with "point" only when the message is a SingleMessage and the content is a
        // MaleReplyRewardEffectContent. Otherwise it returns an empty map, never null.
        return (msg as? SingleMessage)?.let {
            val effectContent = content as? MaleReplyRewardEffectContent
            effectContent?.let {
                mapOf("point" to effectContent.point)
            }
        } ?: emptyMap<String, Any>()
    }

    /**
     * 设置消息中的奖励
     */
    fun attachRewardParams(msg: AbsMessage, content: Map<String, Any?>) {
        (msg as? SingleMessage)?.let {
            val rawMsg = it.raw
            val currentExt = mutableMapOf<String, Any>(
                "MaleReplyRewardMsgHandler" to content
            )
            // A new map is created only when none exists. Otherwise the existing map keeps its
            // other entries, and only this handler's key is replaced.
            if (rawMsg.localExtension == null) {
                rawMsg.localExtension = currentExt
            } else {
                rawMsg.localExtension["MaleReplyRewardMsgHandler"] = content
                rawMsg.localExtension = rawMsg.localExtension
            }
            val sessionId = it.sessionId
            // Looks up the p2p session by this message's sessionId and passes the changed raw
            // message to its operator's updateMessage.
            ServiceLocator.getService(ISessionService::class.java).getP2pSession(sessionId).operator.updateMessage(rawMsg)
        }
    }
}
