/*
 * Turns a raw IM message into a family team message model. toAbsMessage first rejects anything
 * that is not an IMMessage, then picks a model class by the custom attachment type. It finally
 * fills that model by handing it the envelope produced by a shared ImMessageConverter. Unsupported
 * message or attachment types yield null, and nothing is parsed for them.
 */
package team.message

import com.netease.bae.message.impl.attachment.FamilyMysteryBoxAttachment
import com.netease.bae.message.impl.attachment.FamilyMysteryBoxMessage
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketComingMessage
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketComingMessageAttachment
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketLaunchMessage
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketLaunchMessageAttachment
import com.netease.bae.message.impl.attachment.GiftAttachment
import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ImMessageConverter
import unnamed.MessageConverter
import unnamed.MessageConverter3
import java.io.Serializable

/**
 * 公会消息解析器
 */
class FamilyMessageConverter : MessageConverter3 {
    /**
     * Created on first access and then reused for every later conversion done by this instance.
     */
    private val parserHolder = lazy {
        ImMessageConverter()
    }

    override fun toAbsMessage(message: Serializable): AbsMessage? {
        if (message !is IMMessage) {
            return null
        }
        // Only custom messages are matched here; any other message type falls through to null.
        val teamMessage = when (message.msgType) {
            MsgTypeEnum.custom -> {
                when (message.attachment) {
                    // 大火箭发射
                    is FamilyTeamBigRocketLaunchMessageAttachment -> FamilyTeamBigRocketLaunchMessage(message)
                    // 大火箭即将发射
                    is FamilyTeamBigRocketComingMessageAttachment -> FamilyTeamBigRocketComingMessage(message)
                    // 礼物
                    is GiftAttachment -> FamilyGiftMessage(message)
                    is FamilyMysteryBoxAttachment -> FamilyMysteryBoxMessage(message)
                    else -> null
                }
            }
            else -> null
        }
        // Parsing runs only when a model was chosen; the envelope comes from the lazily built
        // converter.
        teamMessage?.parse(parser.wrap(message))
        return teamMessage
    }

    private val parser
        get() = parserHolder.value as MessageConverter
}
