/*
 * Represents a mystery-box gift message. parse runs the base parse first and, if gift is set,
 * resolves it into real and takes its count, and parseShowingContent then lists the box and each
 * drawn item. isValid needs only gift, so real and the item list may be null, and the text falls
 * back to empty names.
 */
package com.netease.cloudmusic.live.demo.gift.meta

import android.content.Context
import android.text.SpannableStringBuilder
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.Gift
import java.util.Locale
import org.json.JSONObject
import unnamed.ColorResources4
import unnamed.ImEnvelope
import unnamed.MessageCallback2
import unnamed.ServiceLocator
import unnamed.StringResourceIds5
import unnamed.withColor
import unnamed.withFakeBold

class MysteryBoxMessage : BaseChatMessage(113000) {

    var gift: MysteryGift? = null

    var real: Gift? = null

    var presentUser: Profile? = null

    var receiveUser: Profile? = null

    var presentPrice = 0

    var number = 0

    var batch = 0

    var mysteryBoxGifts: List<MysteryGift>? = null

    override fun parse(raw: ImEnvelope, `object`: JSONObject?) {
        super.parse(raw, `object`)
        gift?.let {
            // The gift service's entry is preferred, and an unknown id gets a new Gift built from
            // the box's id and name.
            real = ServiceLocator.instance.getService(IGiftService::class.java).getGift(it.giftId)
                    ?: Gift(it.giftId, name = it.giftName)
            number = it.count
        }
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        val header = StringBuilder(context.getString(StringResourceIds5.chatRoom_sendGiftAndroid))
                .append(" ")
                .append(receiveUser?.nickName ?: "")
        val span = SpannableStringBuilder(header)
        span.append(" ")
        span.append(real?.name ?: "")
        val numberText = String.format(Locale.US, context.getString(StringResourceIds5.gift_giftNumber), number)
        // The count sits inside a right-to-left isolate closed by a pop-directional isolate, which
        // keeps bidirectional layout from mixing it with the text around it, and it is drawn
        // golden and faux-bold.
        span.append("\u2067$numberText\u2069".withColor(context.resources.getColor(ColorResources4.message_golden)).withFakeBold())
        span.append(context.getString(StringResourceIds5.chatRoom_boxGiftDrawnAndroid))

        val itemSize = mysteryBoxGifts?.size ?: 0
        // Each item is named by the gift service when the service knows it, otherwise by its own
        // giftName, and is followed by its styled count; commas go between items but not after the
        // last, and a null list adds nothing.
        mysteryBoxGifts?.forEachIndexed { index, item ->
            val formatName = ServiceLocator.instance.getService(IGiftService::class.java).getGift(item.giftId)?.name ?: item.giftName
            val countText = String.format(Locale.US, context.getString(StringResourceIds5.gift_giftNumber), item.count)
            span.append(" $formatName")
                    .append("\u2067$countText\u2069".withColor(context.resources.getColor(ColorResources4.message_golden)).withFakeBold())
            if (index != itemSize - 1){
                span.append(", ")
            }
        }
        return span
    }

    override fun isShowInRoom(): Boolean {
        return true
    }

    override fun isValid(): Boolean {
        return gift != null
    }
}
