/*
 * Wraps a gift IM message around its GiftAttachment. The gift, batch level and count getters read
 * that attachment directly. Batch info, animation checks and content checks derive from the gift
 * and batch level. displayType comes from a serverExt map inside the raw remote extension.
 * makeClone copies the attachment and local flags into a new wrapper. merge folds in another
 * message with the same gift and sender.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.GiftAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.gift.meta.BatchInfo
import com.netease.play.gift.meta.Gift
import unnamed.SerializeField

/**
 * 礼物消息
 */
class GiftMessage(raw: IMMessage) : SingleMessage(4, raw) {

    /**
     * gift, batchLevel and count throw NullPointerException when attachment is null.
     */
    @SerializeField(false)
    val gift: Gift
        get() = attachment?.gift!!

    @SerializeField(false)
    val batchLevel: Int
        get() = attachment?.batch!!

    val batchInfo: BatchInfo?
        get() = gift.getBatchInfo(batchLevel)

    @SerializeField(false)
    val count: Int
        get() = attachment?.count!!

    val displayType: String?
        get() {
            val extension = raw.remoteExtension
            // Returns null unless the remote extension has a serverExt entry that is a HashMap.
            val serverExt = extension?.get("serverExt") as? HashMap<*, *> ?: return null
            return serverExt[DISPLAY_TYPE] as? String
        }

    val isBox: Boolean
        get() = DISPLAY_BOX == displayType

    val isOverseasBox: Boolean
        get() = 402 == gift.giftType

    @SerializeField(false)
    private val giftAttachment: GiftAttachment
        get() = attachment!!
    val isBatch: Boolean
        get() = giftAttachment.batch != 0

    fun hasAnim(): Boolean {
        if (gift.isBatch) {//批量礼物厚动画判断
            return batchInfo?.hasAnim() ?: false
        } else if (gift.isDynamic) {
            return true
        }
        return false
    }

    override fun hasContent(): Boolean {
        if (readyToShow) {
            return true
        }
        if (gift.isDynamic) {
            return true
        }
        val batchInfo = batchInfo
        // Otherwise there is content only for a known batch whose num is not 1, e.g. num 10 gives
        // true and num 1 gives false.
        return batchInfo != null && batchInfo.num != 1
    }

    fun makeClone(): GiftMessage {
        val newMessage = GiftMessage(raw)
        newMessage.attachment = attachment?.makeClone()
        newMessage.generated = generated
        newMessage.readyToShow = readyToShow
        return newMessage
    }

    fun merge(other: GiftMessage): Boolean {
        // Refusing to merge with itself keeps the count from doubling.
        if (this === other) return false

        if (gift.id == other.gift.id && user?.userId == other.user?.userId) {
            // Counts add up, e.g. 3 and 2 give 5. The later message's sender, gift and time
            // replace this one's.
            attachment?.count = count + other.count
            if (time < other.time) {
                user = other.user
                attachment?.gift = other.gift
                time = other.time
            }
            return true
        }
        return false
    }

    fun needShowAnim(): Boolean {
        //连送礼物，且数量>1时需要显示动画,本地生成的不执行
        if (gift.isContinuous() && user?.isMe() == true && !generated) {
            val info = batchInfo
            // The animation is skipped only for your own continuous gift that has no batch info,
            // or has num 1 and no batch animation.
            if (info == null || info.num == 1 && !info.hasAnim()) {
                return false
            }
        }
        return true
    }

    override fun isShow() = true

    override fun isValid(): Boolean {
        return attachment?.isValid() ?: false
    }

    fun needShow(): Boolean {
        return true
    }

    @SerializeField(false)
    var generated = false
    var showAvatarUrl: String = ""
    @SerializeField(false)
    var attachment = raw.attachment as? GiftAttachment
    @SerializeField(false)
    var readyToShow = true

    companion object {
        const val DISPLAY_TYPE = "displayType"
        const val DISPLAY_BOX = "BOX"
    }
}
