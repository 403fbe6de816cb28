/*
 * Effect-message handler that reacts only to female new-match response messages. Through a
 * callback, it reports whether such a message is still the newest one. It contributes no effect
 * contents and binds nothing. Its visibility check requires the message to be visible, shown and
 * valid.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent

class FemaleMatchEffectHandler(
    private val modifyCallback: (Boolean) -> Unit
) : EffectMessageHandler {
    override fun insertMessage(waitings: List<AbsMessage>, message: AbsMessage) {
        if (message !is SingleMessage || message.isFemaleNewMatchRespMsg.not()) {
            return
        }
        // Any later single message that is not a received message makes the callback get false,
        // otherwise true. For example, a match at time 10 and a non-received waiting message at
        // time 20 give false.
        val findNewerMsg =
            waitings.firstOrNull { it.time > message.time && it is SingleMessage && it.isReceivedMsg().not() }
        if (null != findNewerMsg) {
            modifyCallback(false)
        } else {
            modifyCallback(true)
        }
    }

    override fun getEffects(msg: AbsMessage): List<EffectContent> {
        return emptyList()
    }

    override fun bindEffects(
        message: AbsMessage,
        contents: List<EffectContent>
    ) = Unit

    override fun isEffectMessage(msg: AbsMessage) =
        msg is SingleMessage && msg.isFemaleNewMatchRespMsg

    override fun shouldShowEffect(msg: AbsMessage): Boolean {
        return (msg as? SingleMessage)?.let { !it.isInVisible() && it.isShow() && (msg as? SingleMessage)?.isValid() == true } ?: false
    }
}
