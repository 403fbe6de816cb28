/*
 * Represents one chat-room gift event. parse fills it from a ChatRoomMessage gift attachment and
 * the optional serverExt JSON, and the show, animation and text methods then read the resulting
 * gift, count, sender and targets. parse has to run before anything that touches gift, which has
 * no value until it is assigned. merge folds repeated sends into one message.
 */
package com.netease.cloudmusic.live.demo.gift.meta

import android.content.Context
import android.text.SpannableStringBuilder
import com.netease.bae.message.impl.attachment.GiftUser
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.live.demo.chat.im.ChatGiftAttachment
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.BatchInfo
import com.netease.play.gift.meta.Gift
import com.squareup.moshi.Moshi
import java.util.Locale
import org.json.JSONObject
import unnamed.ColorResources4
import unnamed.ImEnvelope
import unnamed.MessageCallback2
import unnamed.ServiceLocator
import unnamed.StringResourceIds5
import unnamed.withColor
import unnamed.withFakeBold

class ChatGiftMessage : BaseChatMessage(102) {
    var number = 0 //礼物数量
    lateinit var gift: Gift
    /**
     * Taken from the attachment, then replaced at the end of parse by the level of the chosen
     * batch entry, or by 0 when none applies.
     */
    var batch = 0
    var giftWorth = 0 //礼物价值

    var generated = false
    /**
     * Receivers in order: merge compares them index by index, the header names only the first, and
     * isValid needs at least one.
     */
    var targets: List<GiftUser>? = null

    var disPlaySelf = false

    var readyToShow = false //这个礼物是否准备好播报

    /**
     * Batch gifts animate only if an entry exists for the stored batch and it reports an
     * animation; other gifts animate when dynamic.
     */
    fun hasAnim(): Boolean {
        return if (gift.isBatch) {
            val batchInfo = batchInfo
            batchInfo != null && batchInfo.hasAnim()
        } else {
            gift.isDynamic
        }
    }

    /**
     * gift, user and targets are assigned by reference, so the clone shares those objects;
     * disPlaySelf is not copied and stays false.
     */
    fun makeClone(): ChatGiftMessage {
        val message = ChatGiftMessage()
        message.time = time
        message.user = user
        message.uuid = uuid
        message.p2p = p2p
        message.number = number
        message.batch = batch
        message.generated = generated
        message.gift = gift
        message.giftWorth = giftWorth
        message.targets = targets
        message.readyToShow = readyToShow
        return message
    }

    /**
     * Returns false and changes nothing for the same instance, a different gift id or sender id,
     * or two non-null target lists that differ in size or in any userId at the same index; a null
     * list on either side skips the target check.
     */
    fun merge(other: ChatGiftMessage): Boolean {
        if (this === other) {
            return false
        }
        if (gift.id != other.gift.id || user?.userId != other.user?.userId) {
            return false
        }
        val targets = targets
        val otherTargets = other.targets
        if (targets != null && otherTargets != null) {
            if (targets.size != otherTargets.size) {
                return false
            }
            val size = targets.size
            for (i in 0 until size) {
                val user = targets[i]
                val otherUser = otherTargets[i]
                if (user.userId != otherUser.userId) {
                    return false
                }
            }
        }
        // Counts add up and the newer side's sender, gift and time win: count 3 at time 100 merged
        // with count 2 at time 200 gives count 5 at time 200.
        number += other.number
        if (time < other.time) {
            user = other.user
            gift = other.gift
            time = other.time
        }
        return true
    }


    /**
     * A continuous gift that the current user sent and that was not generated is shown when a
     * batch entry with num other than 1 applies, and otherwise is hidden only for gift types 1 and
     * 402.
     */
    fun needShow(): Boolean {
        if (disPlaySelf) {
            return true
        }
        if (gift.isContinuous() && user!!.isCurrentUser() && !generated) {
            val batchInfo = batchInfo
            if (batchInfo != null && batchInfo.num != 1) {
                return true
            }
            val giftType = gift.giftType
            return giftType != 1 && giftType != 402
        }
        return true
    }

    /**
     * In that same own-gift case, the animation needs a batch entry whose num is not 1 or that has
     * an animation.
     */
    fun needShowAnim(): Boolean {
        return if (gift.isContinuous() && user!!.isCurrentUser() && !generated) {
            val batchInfo = batchInfo
            batchInfo != null && (batchInfo.num != 1 || batchInfo.hasAnim())
        } else {
            true
        }
    }

    override fun parse(raw: ImEnvelope, `object`: JSONObject?) {
        var presentUser: GiftUser? = null
        val msg = raw.raw
        if (msg is ChatRoomMessage) {
            val attachment = msg.attachment
            if (attachment is ChatGiftAttachment) {
                number = attachment.count
                batch = attachment.batch
                giftWorth = attachment.presentPrice
                // A missing gift becomes Gift(0), so the lookup below always has an id.
                gift = attachment.gift ?: Gift(0)
                val receiveUser = attachment.receiveUser
                if (receiveUser != null) targets = listOf(receiveUser)
                presentUser = attachment.presentUser
            }
        }
        val giftId = gift.id
        // The gift service's copy replaces the attachment's gift when it knows the id.
        gift = ServiceLocator.instance.getService(IGiftService::class.java).getGift(giftId) ?: gift
        // last batch level whose threshold the gift count reaches
        val batchList = gift.batchResource
        var batchInfo: BatchInfo? = null
        if (batchList != null) {
            // Walks backwards, so the first entry met whose num is at or below number wins: with
            // nums 1, 10 and 66 and number 30, it skips 66 and picks 10, while number 0 leaves
            // null.
            var listIterator = batchList.listIterator(batchList.size)
            while (listIterator.hasPrevious()) {
                batchInfo = listIterator.previous()
                if (number >= batchInfo.num) {
                    break
                } else {
                    batchInfo = null
                }
            }
        }
        val serverExt = `object`?.optJSONObject("serverExt")
        val presentUserExt = serverExt?.optJSONObject("presentUser")
        val presentUserExtStr = presentUserExt?.toString()
        // The serverExt sender Profile, decoded with the network service's Moshi, takes priority
        // over the attachment's sender.
        if (!presentUserExtStr.isNullOrEmpty()) {
            val network = ServiceLocator.instance.getService(INetworkService::class.java)
            val adapter = (network.moshi as Moshi).adapter(Profile::class.java)
            user = adapter.fromJson(presentUserExtStr)
        }
        if (user == null) {
            // fall back to the sender carried by the attachment
            user = presentUser?.toProfile()
        }
        // With no matching entry, batch is 0 and isBatch is false.
        batch = batchInfo?.level ?: 0
    }

    //是否赠送给我
    fun sendToMe(): Boolean {
        // False when targets is null or empty.
        return targets?.firstOrNull { it.userId == Session.instance.userId } != null
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        val targets = targets
        // Null targets give no header, an empty list gives the sent-gift text alone, and otherwise
        // the first target's nickname follows that text.
        val header: CharSequence = if (targets != null) {
            if (targets.isNotEmpty()) {
                StringBuilder(context.getString(StringResourceIds5.message_sentGift))
                        .append(" ")
                        .append(targets[0].nickname)
            } else {
                context.getString(StringResourceIds5.message_sentGift)
            }
        } else {
            ""
        }
        val giftName = " ${gift.name}"
        val end = "\u2067${String.format(Locale.US, context.getString(StringResourceIds5.gift_giftNumber), number)}\u2067"
        return SpannableStringBuilder(header).append(giftName)
                .append(end.withColor(context.resources.getColor(ColorResources4.message_golden)).withFakeBold())
    }

    /**
     * Ready when flagged, when the gift is dynamic, or when a batch entry with num other than 1
     * applies.
     */
    override fun preparedContent(context: Context): Boolean {
        if (readyToShow || gift.isDynamic) {
            return true
        }
        val batchInfo = batchInfo
        return batchInfo != null && batchInfo.num != 1
    }

    override fun isShowInRoom(): Boolean {
        return gift.giftType == 1
    }

    override fun isValid(): Boolean {
        return gift != null && user != null && !targets.isNullOrEmpty()
    }

    fun needShowFly(): Boolean {
        return !generated
    }

    /**
     * Recomputed from gift and batch every time it is read.
     */
    val batchInfo: BatchInfo?
        get() = gift.getBatchInfo(batch)

    val isBatch: Boolean
        get() = batch != 0
}
