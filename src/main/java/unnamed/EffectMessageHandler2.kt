/*
 * Applies message effects through a SingleMessageEffects cache and passes the message's uuid to
 * the constructor's callback each time an effect is applied. Effects come either from
 * insertMessage or from bindEffects, and shouldShowEffect only filters by message kind and
 * visibility.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent

internal class EffectMessageCache(private val modifyCallback: (uuid: String?) -> Unit) : EffectMessageHandler {

    private val cache = SingleMessageEffects()

    override fun insertMessage(msgs: List<AbsMessage>, newMsg: AbsMessage) {
        if (cache.shouldDisplay(newMsg)) {
            return
        }
        // The effect is applied, with an empty parameter map, only when the list already holds a
        // later message; e.g. with times 10 and 20 in msgs and newMsg.time 15, the message at 20
        // matches.
        val nextMessage = msgs.firstOrNull { it.time > newMsg.time }
        if (nextMessage != null) {
            cache.applyEffect(newMsg, emptyMap())
            modifyCallback.invoke(newMsg.uuid)
        }
    }

    override fun isEffectMessage(msg: AbsMessage): Boolean {
        return msg is SingleMessage && msg.isReceivedMsg && msg.isOriginalChatUpMsg
    }

    @Suppress("FoldInitializerAndIfToElvis")
    override fun shouldShowEffect(msg: AbsMessage): Boolean {
        if (msg !is SingleMessage) {
            return false
        }
        if (msg.isReceivedMsg) {
            // 收到的消息 没有特效
            return false
        }
        if (msg.isInVisible()) {
            return false
        }
        return true
    }

    override fun getEffects(msg: AbsMessage): List<EffectContent> {
        return emptyList()
    }

    override fun bindEffects(msg: AbsMessage, effects: List<EffectContent>) {
        // Skipped when the cache's shouldDisplay returns true for the message or the list is
        // empty; only the first effect is used.
        if (!cache.shouldDisplay(msg) && effects.isNotEmpty()) {
            val params = cache.buildEffectParams(msg, effects.first())
            cache.applyEffect(msg, params)
            modifyCallback.invoke(msg.uuid)
        }
    }
}
