/*
 * Converts a MaleUserReward meta into a displayable text message whose summary line reports the
 * reward's time count. Any other meta type yields null.
 */
package unnamed

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.bae.message.impl.external.ExternalMeta
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.bae.message.impl.external.MaleUserRewardsMessage
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class MaleRewardMessageParser : ExternalMessageFactory() {

    override fun createExternalMessage(id: String, meta: ExternalMeta?): ExternalMessage? {
        // Only MaleUserReward metas are handled; null or any other meta type returns null.
        return when (val reward = if (meta is MaleUserReward) meta else null) {
            null -> null
            else -> {
                // The text message is addressed to id as a peer-to-peer session and carries the
                // reward content.
                val nimMessage = MessageBuilder.createTextMessage(id, SessionTypeEnum.P2P, reward.content)
                val message = if (reward is MaleUserReward) MaleUserRewardsMessage(nimMessage, reward) else null
                // A time count of 0 gives an empty description; otherwise the number, for example
                // 3 as "3", fills the string resource's format argument.
                val description = when (reward.timeCount) {
                    0 -> ""
                    else -> {
                        val timeCount = reward.timeCount.toString()
                        String.format(
                            ApplicationWrapper.getInstance().getString(StringResources.message_sessionReplayMaleTip),
                            timeCount
                        )
                    }
                }
                message?.also {
                    it.charSequence = description
                    it.time = reward.lastSaveTime
                }
            }
        }
    }

}
