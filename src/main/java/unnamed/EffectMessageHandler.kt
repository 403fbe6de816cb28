/*
 * Declares how effect messages are recognized, inserted into a message list, gated for display,
 * and read or bound as EffectContent lists.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent

interface EffectMessageHandler {
    fun isEffectMessage(msg: AbsMessage): Boolean
    fun insertMessage(curContents: List<AbsMessage>, insertMsg: AbsMessage)
    fun shouldShowEffect(msg: AbsMessage): Boolean
    fun getEffects(msg: AbsMessage): List<EffectContent>
    fun bindEffects(msg: AbsMessage, effects: List<EffectContent>)
}
