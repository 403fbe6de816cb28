/*
 * Maps team tip, broadcast and common style IM messages to their display models. Custom messages
 * are dispatched on attachment type. Template attachments are dispatched a second time on their
 * template type string, where an older and a newer name share one model. The chosen model is then
 * filled from an envelope made by a lazily created ImMessageConverter. Null is returned when no
 * model matches.
 */
package team.message

import com.netease.bae.message.impl.attachment.CommonStyleAttachment
import com.netease.bae.message.impl.attachment.CommonStyleTeamMessage
import com.netease.bae.message.impl.attachment.CommonTipsAttachment
import com.netease.bae.message.impl.attachment.GroupBroadCastAttachment
import com.netease.bae.message.impl.attachment.GroupBroadCastMessage
import com.netease.bae.message.impl.attachment.TeamCommonTipMessage
import com.netease.bae.message.impl.attachment.TemplateAttachment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ImMessageConverter
import unnamed.MessageConverter
import unnamed.MessageConverter3
import java.io.Serializable

class TeamTipMessageConverter : MessageConverter3 {
    private val parserHolder = lazy {
        ImMessageConverter()
    }

    override fun toAbsMessage(message: Serializable): AbsMessage? {
        if (message !is IMMessage) {
            return null
        }
        val teamMessage = when (message.msgType) {
            MsgTypeEnum.custom -> {
                when (val attachment = message.attachment) {
                    is TemplateAttachment -> {
                        // Several names map to one model, e.g. both "sysTipTextV3" and
                        // "sysTipText" give TeamSysTipMessage; an unlisted name gives null rather
                        // than a fallback model.
                        when (attachment.templateType) {
                            "sysTipTextV3", "sysTipText" -> TeamSysTipMessage(message)
                            "templateTextV2", "templateText" -> TeamTemplateMessage(message)
                            "sysTipImageText", "sysTipImg", "sysTipImgV1" -> TeamSysImageMessage(message)
                            else -> null
                        }
                    }
                    is CommonTipsAttachment -> TeamCommonTipMessage(message)
                    is GroupBroadCastAttachment -> GroupBroadCastMessage(message)
                    is CommonStyleAttachment -> CommonStyleTeamMessage(message)
                    else -> null
                }
            }
            else -> null
        }
        // Skipped when teamMessage is null, so unmatched messages are never parsed.
        teamMessage?.parse(parser.wrap(message))
        return teamMessage
    }

    private val parser
        get() = parserHolder.value as MessageConverter
}
