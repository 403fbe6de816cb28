/*
 * Handles reward effects on chat messages. Outgoing text and audio messages are the ones that can
 * carry an effect, and a reward-end message supplies it. bindEffects stores the reward params on
 * the target message, then reports its uuid through modifyCallback so the caller can refresh it.
 */
package unnamed

import com.netease.bae.message.impl.detail.MaleReplyRewardEffectContent
import com.netease.bae.message.impl.message.AudioMessage
import com.netease.bae.message.impl.message.MaleReplyRewardEndMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TextMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent

class MaleReplyEffectHandler(
    private val modifyCallback: (String) -> Unit
) : EffectMessageHandler {

    private val rewardHelper = MaleReplyRewardHandler()

    override fun isEffectMessage(msg: AbsMessage): Boolean {
        // A message that is not a SingleMessage yields null, which never equals false, so it is
        // rejected.
        return (msg is TextMessage || msg is AudioMessage) &&
                ((msg as? SingleMessage)?.isReceivedMsg() == false)
    }

    override fun shouldShowEffect(msg: AbsMessage): Boolean {
        return msg is MaleReplyRewardEndMessage
    }

    override fun getEffects(msg: AbsMessage): List<EffectContent> {
        val endMessage = msg as? MaleReplyRewardEndMessage ?: return emptyList()
        // An end message without a client message id gives no effect; a missing credit is passed
        // on as null.
        val clientMsgId = endMessage.attachment?.taskReward?.clientMsgId ?: return emptyList()
        val credit = endMessage.attachment?.taskReward?.credit
        return listOf(MaleReplyRewardEffectContent(msg.time, clientMsgId, credit))
    }

    override fun bindEffects(message: AbsMessage, contents: List<EffectContent>) {
        // A message already recognised as a reply reward is left as is. Otherwise only the first
        // content is used.
        if (rewardHelper.isReplyRewardMessage(message) || contents.isEmpty()) return

        val params = rewardHelper.buildRewardParams(message, contents[0])
        rewardHelper.attachRewardParams(message, params)
        modifyCallback(message.uuid)
    }

    override fun insertMessage(waitings: List<AbsMessage>, message: AbsMessage) {}

    companion object
}
