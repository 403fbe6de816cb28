/*
 * Builds one registry of parsers for custom IM attachments. IAttachmentParser is delegated to an
 * AttachmentParserImpl instance, so every register and initParser call in the init block acts on
 * that delegate. Each entry uses the same key 143 and adds a subtype string. Most entries map a
 * subtype to an attachment class, while a few pass a parser instance instead. initParser is called
 * only after all the registrations.
 */
package com.netease.bae.message.impl

import com.netease.bae.message.impl.attachment.CoinShopNoticeAttachment
import com.netease.bae.message.impl.attachment.CommonTipsAttachment
import com.netease.bae.message.impl.attachment.CreditChangeAttachment
import com.netease.bae.message.impl.attachment.FamilyAttachmentParser
import com.netease.bae.message.impl.attachment.FingerGuessInviteAttachment
import com.netease.bae.message.impl.attachment.FingerGuessQuestionsAttachment
import com.netease.bae.message.impl.attachment.FingerGuessResultAttachment
import com.netease.bae.message.impl.attachment.FingerGuessTextAttachment
import com.netease.bae.message.impl.attachment.GiftAttachment
import com.netease.bae.message.impl.attachment.GroupBroadCastAttachment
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
import com.netease.bae.message.impl.attachment.TemplateAttachmentParser
import com.netease.bae.message.impl.attachment.TemplateExtAttachmentParser
import com.netease.bae.message.impl.detail.card.CardNoticeAttachment
import com.netease.bae.message.impl.message.CharacterAttachment
import com.netease.bae.message.impl.message.FamilyGuideAttachment
import com.netease.bae.message.impl.message.NormalShareAttachment
import com.netease.bae.message.impl.message.PartyShareAttachment
import com.netease.bae.message.impl.message.UgcActivityShareAttachment
import com.netease.cloudmusic.INoProguard
import com.netease.live.im.attachment.AttachmentParserImpl
import com.netease.live.im.attachment.IAttachmentParser

/**
 * As a Kotlin object, the init block runs once, on first access to BaeIMManager, so the registry
 * is filled only after something touches this object.
 */
internal object BaeIMManager : IAttachmentParser by AttachmentParserImpl(), INoProguard {
    init {
        // This is the only registration without a subtype string, so it uses a different register
        // overload from every other line.
        register(143, TemplateAttachmentParser())
        // The subtype string appears twice, as the key and as the parser's constructor argument,
        // so renaming a subtype means changing both. The lines up to familyGroupChatBizMsg follow
        // the same pattern.
        register(143, "templateTextV2", TemplateExtAttachmentParser("templateTextV2"))
        register(143, "sysTipText", TemplateExtAttachmentParser("sysTipText"))
        register(143, "sysTipTextV3", TemplateExtAttachmentParser("sysTipTextV3"))
        register(143, "familyGroupChatBizMsg", FamilyAttachmentParser("familyGroupChatBizMsg"))
        // Several subtypes share one class. These three map to TemplateAttachment, and later pairs
        // share RealTimeChatAttachment, OfficialImageAttachment, CommonTipsAttachment and
        // PrivacyInviteAttachment.
        register(143, "sysTipImg", TemplateAttachment::class.java)
        register(143, "sysTipImageText", TemplateAttachment::class.java)
        register(143, "sysTipImgV1", TemplateAttachment::class.java)
        // From here on, every subtype maps to an attachment class rather than a parser instance.
        // Keys are plain strings used exactly as written.
        register(143, "gift", GiftAttachment::class.java)
        register(143, "videoChatTip", RealTimeChatAttachment::class.java)
        register(143, "audioChatTip", RealTimeChatAttachment::class.java)
        register(143, "rtcIniviteCall", InviteCallAttachment::class.java)
        register(143, "secretaryThumbnail", OfficialImageAttachment::class.java)
        register(143, "secretaryLargeImage", OfficialImageAttachment::class.java)
        register(143, "secretaryText", OfficialTextAttachment::class.java)
        register(143, "creditChange", CreditChangeAttachment::class.java)
        register(143, "startQuickReplyTask", MaleReplyStartAttachment::class.java)
        register(143, "taskRewardResult", MaleReplyEndAttachment::class.java)
        register(143, "voiceRoomShareMessage", PartyShareAttachment::class.java)
        register(143, "customImageText", NormalShareAttachment::class.java)
        register(143, "character_share", CharacterAttachment::class.java)
        register(143, "realManTips", NewFemaleRealManAttachment::class.java)
        register(143, "freeVideoCallActive", MaleFreeVChatTipsAttachment::class.java)
        register(143, "familyGuide", FamilyGuideAttachment::class.java)
        register(143, "fingerGuessInvite", FingerGuessInviteAttachment::class.java)
        register(143, "fingerGuessQuestions", FingerGuessQuestionsAttachment::class.java)
        register(143, "fingerGuessText", FingerGuessTextAttachment::class.java)
        register(143, "fingerGuessResult", FingerGuessResultAttachment::class.java)
        register(143, "roomActivityInvite", UgcActivityShareAttachment::class.java)
        register(143, "transfer", PointTransferAttachment::class.java)
        register(143, "coinShopNotice", CoinShopNoticeAttachment::class.java)
        register(143, "commonInviteTip", CommonTipsAttachment::class.java)
        register(143, "groupCardMsg", CommonTipsAttachment::class.java)
        register(143, "singleMsgCard", CardNoticeAttachment::class.java)
        register(143, "groupBroadcastMsg", GroupBroadCastAttachment::class.java)
        register(143, "secretRoomInvite", PrivacyInviteAttachment::class.java)
        register(143, "secretRoomFeed", PrivacyInviteAttachment::class.java)
        // Put new registrations above this call so they are already in place when it runs.
        initParser()
    }
}
