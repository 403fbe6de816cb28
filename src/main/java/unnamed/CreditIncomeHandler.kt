/*
 * Effect handler that only recognises SysImageMessage whose ext type is "first_credit_income".
 * insertMessage passes each such message to the callback unless its contents match the one
 * delivered last. It supplies no effects, and shouldShowEffect is always false.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.SysImageMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent

class CreditIncomeHandler(private val callback: (SingleMessage) -> Unit) : EffectMessageHandler {

    private var lastMessage: SingleMessage? = null

    override fun isEffectMessage(msg: AbsMessage): Boolean {
        return msg is SysImageMessage
                && msg.attachment?.ext?.type == "first_credit_income"
    }

    override fun insertMessage(waitings: List<AbsMessage>, message: AbsMessage) {
        if (message is SysImageMessage && message.attachment?.ext?.type == "first_credit_income") {
            // Only the last delivered message is compared, so a repeat that follows a different
            // credit message is delivered again.
            if (lastMessage != null && (lastMessage!!.areContentsTheSame(message))) {
                return
            }
            lastMessage = message as SingleMessage
            callback.invoke(message)
        }
    }

    override fun getEffects(msg: AbsMessage): List<EffectContent> {
        return emptyList()
    }

    override fun bindEffects(message: AbsMessage, contents: List<EffectContent>) {

    }

    override fun shouldShowEffect(msg: AbsMessage): Boolean {
        return false
    }

}
