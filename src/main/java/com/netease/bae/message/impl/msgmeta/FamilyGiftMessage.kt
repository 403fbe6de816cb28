/*
 * Models a team gift message read from an IM message's GiftAttachment. parse fills the count,
 * gift, sender profile and batch level, and hasAnim, needShow, needShowAnim and the batchInfo
 * getter read those fields, so before parse runs they see a null gift and take their null
 * branches. parseShowingContent renders the receiver, the gift name and a colored bold count.
 */
package com.netease.bae.message.impl.msgmeta

import android.content.Context
import android.text.SpannableStringBuilder

import com.netease.bae.message.impl.attachment.GiftAttachment
import com.netease.bae.message.impl.attachment.GiftUser
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.BatchInfo
import com.netease.play.gift.meta.Gift
import com.squareup.moshi.Moshi

import java.util.Locale

import org.json.JSONObject

import team.meta.TeamMessage

import unnamed.ColorResources
import unnamed.ImEnvelope
import unnamed.MessageCallback2
import unnamed.ServiceLocator
import unnamed.StringResourceIds
import unnamed.withColor
import unnamed.withFakeBold

class FamilyGiftMessage(raw: IMMessage) : TeamMessage(GIFT, raw) {

    var batch: Int = 0

    var number: Int = 0

    var gift: Gift? = null

    /**
     * Null when the raw attachment is not a GiftAttachment, and parse then falls back to count 0
     * and Gift(0).
     */
    var attachment: GiftAttachment? = (raw.attachment as? GiftAttachment)

    val presentUser: GiftUser?
        get() = attachment?.presentUser

    val receiveUser: GiftUser?
        get() = attachment?.receiveUser

    private val batchInfo: BatchInfo?
        get() {
            return gift?.getBatchInfo(batch)
        }

    /**
     * Batch gifts animate only if their resolved tier says so, other gifts animate when dynamic,
     * and a null gift gives false.
     */
    fun hasAnim(): Boolean {
        return if (gift?.isBatch == true) {
            batchInfo?.hasAnim() ?: false
        } else {
            gift?.isDynamic == true
        }
    }

    var generated: Boolean = false

    /**
     * Hides a message only when a continuous gift from the current user, not yet generated, has no
     * tier or a tier of num 1, and giftType is 1 or 402.
     */
    fun needShow(): Boolean {
        if (gift?.isContinuous() == true) {
            val isCurrent = presentUser?.toProfile()?.isCurrentUser() ?: false
            if (isCurrent && !generated) {
                val batchInfo = batchInfo
                if (batchInfo == null || batchInfo.num == 1) {
                    return gift?.giftType != 1 && gift?.giftType != 402
                }
            }
        }
        return true
    }

    fun needShowAnim(): Boolean {
        if (gift?.isContinuous() == true) {
            val isCurrent = presentUser?.toProfile()?.isMe ?: false
            if (isCurrent && !generated) {
                val batchInfo = batchInfo
                // && binds tighter than ||, so a missing tier alone is enough to return false.
                if (batchInfo == null || batchInfo.num == 1 && !batchInfo.hasAnim()) {
                    return false
                }
            }
        }
        return true
    }

    override fun parse(raw: ImEnvelope, json: JSONObject?) {
        number = attachment?.count ?: 0
        batch = attachment?.batch ?: 0
        gift = attachment?.gift ?: Gift(0)
        val presentUser0 = attachment?.presentUser
        // The service's copy replaces the attachment gift when it is found; otherwise the
        // attachment gift, or Gift(0), stays.
        val giftInfo = ServiceLocator.locate(IGiftService::class.java).getGift(gift?.id ?: 0L)
        if (giftInfo != null) {
            gift = giftInfo
        }
        // Highest batch tier whose threshold the sent count reaches
        var bi: BatchInfo? = null
        val batchInfoMeta = gift?.batchResource
        if (batchInfoMeta != null) {
            // Scans from the end, so with tiers of num 1, 10 and 99 and number 15 it stops at the
            // num 10 tier; a count below every num leaves bi null.
            for (index in batchInfoMeta.indices.reversed()) {
                val candidate = batchInfoMeta[index]
                if (number >= candidate.num) {
                    bi = candidate
                    break
                }
            }
        }
        val presentUserString = json?.optJSONObject("serverExt")?.optJSONObject("presentUser")?.toString()
        // A Profile from serverExt.presentUser takes priority; the attachment's presentUser is
        // used only when that is absent or parses to null.
        if (!presentUserString.isNullOrEmpty()) {
            val moshi = ServiceLocator.locate(INetworkService::class.java).moshi as Moshi
            user = moshi.adapter(Profile::class.java).fromJson(presentUserString)
        }
        if (user == null) {
            user = presentUser0?.toProfile()
        }
        // Replaces the attachment batch with the matched tier's level, or 0 with no match, and
        // that is the key batchInfo passes to getBatchInfo.
        batch = bi?.level ?: 0
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        val receiveUser = receiveUser
        val sendText: CharSequence = if (receiveUser != null) {
            if (!receiveUser.nickname.isNullOrEmpty()) {
                StringBuilder(context.getString(StringResourceIds.message_sentGift)).append(" ")
                        .append(receiveUser.nickname)
            } else {
                context.getString(StringResourceIds.message_sentGift)
            }
        } else {
            ""
        }
        val giftName = " ${gift?.name}"
        val giftNumberText = String.format(Locale.US, context.getString(StringResourceIds.gift_giftNumber), number)
        // U+2067 and U+2069 open and close a right-to-left directional isolate, so the count is
        // laid out as its own bidi run.
        val start = "\u2067$giftNumberText\u2069"
        val giftNumber = start.withColor(context.resources.getColor(ColorResources.color_F0C35C_100)).withFakeBold()
        return SpannableStringBuilder(sendText).append(giftName).append(giftNumber)
    }

    override fun isInVisible(): Boolean = super.isInVisible() || !needShow()

    companion object {
        const val GIFT = 2102
    }
}
