/*
 * Effect hooks for chat messages. Messages that are not a SingleMessage always display, while a
 * SingleMessage displays only when isNotMarkedChatUpMsg is false. buildEffectParams returns an
 * empty map, and applyEffect marks a SingleMessage as a refund accost.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent

class SingleMessageEffects {
    fun shouldDisplay(msg: AbsMessage): Boolean {
        return (msg as? SingleMessage)?.let { !it.isNotMarkedChatUpMsg } ?: true
    }

    fun buildEffectParams(msg: AbsMessage, content: EffectContent): Map<String, Any> {
        return emptyMap()
    }


    fun applyEffect(msg: AbsMessage, content: Map<String, Any>) {
        (msg as? SingleMessage)?.let { it.markAsRefundAccost() }
    }
}
