/*
 * Wraps a team IM message whose attachment is a FamilyMysteryBoxAttachment and turns it into chat
 * text. The constructor keeps the attachment. Every property getter reads through it and falls
 * back to null or 0 when it is missing. getShowingContent builds the line shown in chat: a send
 * label, the receiver, the gift and its count, a drawn label, and then the drawn gifts.
 */
package com.netease.bae.message.impl.attachment

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.netease.bae.user.i.meta.Profile
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.Gift
import java.util.Locale
import team.meta.TeamMessage
import unnamed.ImEnvelope
import unnamed.ServiceLocator
import unnamed.MessageCallback2
import unnamed.StringResourceIds
import unnamed.withColor
import unnamed.withFakeBold

class FamilyMysteryBoxMessage: TeamMessage {
    val attachment: FamilyMysteryBoxAttachment?

    constructor(raw: IMMessage) : super(113000, raw) {
        // This is a safe cast, so a raw message with any other attachment type leaves this null.
        // The message then reports isValid() as false.
        attachment = raw.attachment as? FamilyMysteryBoxAttachment
    }

    override fun isValid(): Boolean {
        // The message is only valid when the attachment carries a gift. Without one there is
        // nothing to name in the text.
        return gift != null
    }

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        // Text is appended in a fixed order: the send label, a space, the receiver's nickname
        // (empty if unknown), a space, the gift name, the count, the drawn label, and then each
        // box gift.
        val textBuilder = StringBuilder(context.getString(StringResourceIds.chatRoom_sendGiftAndroid))
        textBuilder.append(" ")
        val nickName = receiveUser?.nickName ?: ""
        textBuilder.append(nickName)

        val span = SpannableStringBuilder(textBuilder)
        span.append(" ")

        span.append(real?.name ?: "")
        // The count is formatted with Locale.US so its digits stay ASCII. It is wrapped in the
        // Unicode right-to-left isolate (U+2067) and pop directional isolate (U+2069) marks so it
        // stays grouped inside mixed-direction text. It is then colored and made bold.
        val giftNumber =
            "\u2067${String.format(Locale.US, context.getString(StringResourceIds.gift_giftNumber), number)}\u2069"
                .withColor(Color.parseColor("#FFF0C35C"))
                .withFakeBold()
        span.append(giftNumber)
        span.append(context.getString(StringResourceIds.chatRoom_boxGiftDrawnAndroid))
        val size = mysteryBoxGifts?.size ?: 0

        mysteryBoxGifts?.forEachIndexed { index, giftItem ->
            val giftName = ServiceLocator.instance.getService(IGiftService::class.java).getGift(giftItem.giftId)?.name ?: giftItem.giftName
            val eachGiftNumber =
                "\u2067${String.format(
                    Locale.US, context.getString(StringResourceIds.gift_giftNumber), giftItem.count
                )}\u2069"
                    .withColor(Color.parseColor("#FFF0C35C"))
                    .withFakeBold()
            span.append(" $giftName").append(eachGiftNumber)
            // A separator goes between items but not after the last one. For example, three gifts
            // give "A n, B n, C n".
            if (index != (size - 1)) {
                span.append(", ")
            }
        }
        return span
    }

    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        // This runs after super.parse, so presentUser is the value left in user afterwards.
        user = presentUser
    }

    /**
     * These getters delegate to the attachment.
     */
    val real: Gift?
        get() = attachment?.real
    val gift: FamilyMysteryGift?
        get() = attachment?.gift
    val mysteryBoxGifts: List<FamilyMysteryGift>?
        get() = attachment?.mysteryBoxGifts
    val number: Int
        get() = attachment?.number ?: 0
    val batch: Int
        get() = attachment?.batch ?: 0
    val presentPrice: Int
        get() = attachment?.presentPrice ?: 0
    val presentUser: Profile?
        get() = attachment?.presentUser
    val receiveUser: Profile?
        get() = attachment?.receiveUser
}
