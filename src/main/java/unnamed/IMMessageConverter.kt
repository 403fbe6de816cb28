/*
 * Converts a platform IM message into the app's message model in two steps: the message type, and
 * for custom messages the attachment class plus sometimes a type string, chooses a concrete
 * SingleMessage subclass, and that instance then parses the mapper's wrapped form of the message.
 * Anything that cannot be classified ends as null: a non-IMMessage input, an unlisted message
 * type, an unknown attachment class or an unrecognised type string. Callers must therefore treat
 * null as "not handled here" rather than as an error. One mapper is held per converter and reused
 * for every conversion.
 */
package unnamed

import com.netease.bae.message.impl.attachment.CoinShopNoticeAttachment
import com.netease.bae.message.impl.attachment.CommonTipsAttachment
import com.netease.bae.message.impl.attachment.CreditChangeAttachment
import com.netease.bae.message.impl.attachment.FingerGuessInviteAttachment
import com.netease.bae.message.impl.attachment.FingerGuessQuestionsAttachment
import com.netease.bae.message.impl.attachment.FingerGuessResultAttachment
import com.netease.bae.message.impl.attachment.FingerGuessTextAttachment
import com.netease.bae.message.impl.attachment.GiftAttachment
import com.netease.bae.message.impl.attachment.InviteCallAttachment
import com.netease.bae.message.impl.attachment.MaleFreeVChatTipsAttachment
import com.netease.bae.message.impl.attachment.MaleReplyEndAttachment
import com.netease.bae.message.impl.attachment.MaleReplyStartAttachment
import com.netease.bae.message.impl.attachment.NewFemaleRealManAttachment
import com.netease.bae.message.impl.attachment.OfficialImageAttachment
import com.netease.bae.message.impl.attachment.OfficialTextAttachment
import com.netease.bae.message.impl.attachment.PointTransferAttachment
import com.netease.bae.message.impl.attachment.PrivacyInviteAttachment
import com.netease.bae.message.impl.attachment.RealTimeChatAttachment
import com.netease.bae.message.impl.attachment.TemplateAttachment
import com.netease.bae.message.impl.detail.card.CardNoticeAttachment
import com.netease.bae.message.impl.message.AudioChatMessage
import com.netease.bae.message.impl.message.AudioMessage
import com.netease.bae.message.impl.message.CharacterAttachment
import com.netease.bae.message.impl.message.CoinShopNoticeMessage
import com.netease.bae.message.impl.message.CommonTipsMessage
import com.netease.bae.message.impl.message.CreditChangeMessage
import com.netease.bae.message.impl.message.FamilyGuideAttachment
import com.netease.bae.message.impl.message.FamilyGuideMessage
import com.netease.bae.message.impl.message.FingerGuessInviteMessage
import com.netease.bae.message.impl.message.FingerGuessQuestionsMessage
import com.netease.bae.message.impl.message.FingerGuessResultMessage
import com.netease.bae.message.impl.message.FingerGuessTextMessage
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.bae.message.impl.message.ImageMessage
import com.netease.bae.message.impl.message.InviteCallMessage
import com.netease.bae.message.impl.message.MaleFreeVChatTipsMessage
import com.netease.bae.message.impl.message.MaleReplyRewardEndMessage
import com.netease.bae.message.impl.message.MaleReplyRewardStartMessage
import com.netease.bae.message.impl.message.MaskCharacterShareMessage
import com.netease.bae.message.impl.message.MessageCardNotice
import com.netease.bae.message.impl.message.NewFemaleRealManMessage
import com.netease.bae.message.impl.message.NormalShareAttachment
import com.netease.bae.message.impl.message.NormalShareMessage
import com.netease.bae.message.impl.message.PartyShareAttachment
import com.netease.bae.message.impl.message.PartyShareMessage
import com.netease.bae.message.impl.message.PointTransferMessage
import com.netease.bae.message.impl.message.PrivacyRoomInviteMessage
import com.netease.bae.message.impl.message.SecretaryLargeImageMessage
import com.netease.bae.message.impl.message.SecretaryTextMessage
import com.netease.bae.message.impl.message.SecretaryThumbnailMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.SysImageMessage
import com.netease.bae.message.impl.message.SysTipMessage
import com.netease.bae.message.impl.message.TemplateMessage
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.message.TipMessage
import com.netease.bae.message.impl.message.UgcActivityShareAttachment
import com.netease.bae.message.impl.message.UgcActivityShareMessage
import com.netease.bae.message.impl.message.VideoChatMessage
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable

/**
 * Each call builds a new SingleMessage; the mapper is the only thing kept between calls.
 */
class IMMessageConverter : MessageConverter3 {
    /**
     * Created once with the converter and used by toAbsMessage for every message it converts.
     */
    private val parser= ImMessageMapper()
    /**
     * Accepts any Serializable, but only an IMMessage is converted; every other input returns null
     * at once.
     */
    override fun toAbsMessage(message: Serializable): AbsMessage? {
        if (message !is IMMessage){
            return null
        }
        val iMMessage : IMMessage = message
        // Built-in types map one-to-one to a wrapper class, and only custom messages look at the
        // attachment; any msgType not listed here yields null.
        val singleMessage = when(iMMessage.msgType){
            MsgTypeEnum.image -> ImageMessage(iMMessage)
            MsgTypeEnum.text -> TextMessage(iMMessage)
            MsgTypeEnum.audio -> AudioMessage(iMMessage)
            MsgTypeEnum.tip -> TipMessage(iMMessage)
            // customMessage may itself return null, which then falls through to the same null
            // return as an unlisted type.
            MsgTypeEnum.custom -> customMessage(iMMessage)
            else -> null
        }

        if (singleMessage != null){
            // parse runs only after a subclass was chosen, and it receives the mapper's wrapped
            // form rather than the raw IMMessage.
            singleMessage.parse(parser.wrap(iMMessage))
            return singleMessage
        }
        return null
    }

    /**
     * Chooses the subclass from the attachment's runtime class, checked top to bottom, so the
     * first matching branch wins. If one attachment class here ever extends another listed one,
     * the earlier branch takes it. Three attachment kinds (template, real-time chat and official
     * image) are further split by their type string.
     */
    private fun customMessage(message:IMMessage):SingleMessage?{
        // Binding the attachment in the when subject lets the nested branches read attachment.type
        // through a smart cast.
        return when(val attachment = message.attachment){
            is GiftAttachment ->{
                GiftMessage(message).apply{
                    // The user is set here, before toAbsMessage calls parse on the returned
                    // object.
                    user = UserBase("0")
                }
            }
            is CreditChangeAttachment ->{
                CreditChangeMessage(message)
            }
            is TemplateAttachment ->{
                // Several strings share one class: both "sysTipTextV3" and "sysTipText" give a
                // SysTipMessage. An unlisted string such as "templateTextV4" gives null, so
                // toAbsMessage returns null for that message.
                when(attachment.type){
                    "sysTipTextV3","sysTipText"->{
                        SysTipMessage(message)
                    }
                    "templateTextV2","templateText"->{
                        TemplateMessage(message)
                    }
                    "sysTipImageText","sysTipImg","sysTipImgV1"->{
                        SysImageMessage(message)
                    }
                    else -> null
                }

            }
            is RealTimeChatAttachment ->{
                // Only the two chat-tip strings are recognised; any other type on a
                // RealTimeChatAttachment gives null.
                when(attachment.type){
                    "audioChatTip" ->{
                        AudioChatMessage(message)
                    }
                    "videoChatTip" ->{
                        VideoChatMessage(message)
                    }
                    else -> null
                }
            }
            is InviteCallAttachment ->{
                InviteCallMessage(message)
            }
            is OfficialImageAttachment ->{
                // The same attachment class yields two different message classes depending on the
                // type string; an unknown string gives null.
                when(attachment.type){
                    "secretaryThumbnail" ->{
                        SecretaryThumbnailMessage(message)
                    }
                    "secretaryLargeImage" ->{
                        SecretaryLargeImageMessage(message)
                    }
                    else -> null
                }
            }
            is OfficialTextAttachment ->{
                // Unlike the official image case, there is no type check here: every
                // OfficialTextAttachment becomes a SecretaryTextMessage.
                SecretaryTextMessage(message)
            }
            is MaleReplyStartAttachment ->{
                // Start and end of the reply reward are separate attachment classes, and each maps
                // to its own message class.
                MaleReplyRewardStartMessage(message)
            }
            is MaleReplyEndAttachment ->{
                MaleReplyRewardEndMessage(message)
            }
            is PartyShareAttachment ->{
                PartyShareMessage(message)
            }
            is NormalShareAttachment ->{
                NormalShareMessage(message)
            }
            is CharacterAttachment ->{
                // The attachment and message names differ here, so search by attachment class when
                // tracing this mapping.
                MaskCharacterShareMessage(message)
            }
            is NewFemaleRealManAttachment ->{
                NewFemaleRealManMessage(message)
            }
            is MaleFreeVChatTipsAttachment ->{
                MaleFreeVChatTipsMessage(message)
            }
            is FamilyGuideAttachment ->{
                FamilyGuideMessage(message)
            }
            is FingerGuessInviteAttachment ->{
                // The four finger-guess attachments map one-to-one to their own message classes;
                // none of them is split by a type string.
                FingerGuessInviteMessage(message)
            }
            is FingerGuessQuestionsAttachment ->{
                FingerGuessQuestionsMessage(message)
            }
            is FingerGuessTextAttachment ->{
                FingerGuessTextMessage(message)
            }
            is FingerGuessResultAttachment ->{
                FingerGuessResultMessage(message)
            }
            is UgcActivityShareAttachment -> {
                UgcActivityShareMessage(message)
            }
            is PointTransferAttachment ->{
                PointTransferMessage(message)
            }
            is CoinShopNoticeAttachment -> {
                CoinShopNoticeMessage(message)
            }
            is CommonTipsAttachment ->{
                CommonTipsMessage(message)
            }
            is CardNoticeAttachment ->{
                // This attachment comes from a different package than the others but is matched
                // the same way, by its runtime class.
                MessageCardNotice(message)
            }
            is PrivacyInviteAttachment ->{
                PrivacyRoomInviteMessage(message)
            }
            else -> null
        }
    }
}
