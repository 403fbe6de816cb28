/*
 * Builds the styled tip text for a kind-20 free video-call message by filling localized templates
 * with the intimacy, the remaining amount and the expiry in hours taken from the attachment.
 * Expiry is counted in minutes from the message time, and isExpired compares that deadline with
 * the clock.
 */
package com.netease.bae.message.impl.message

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.netease.bae.message.impl.attachment.MaleFreeVChatTipsAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

import unnamed.BoldStyle
import unnamed.ColorRes2
import unnamed.MessageCallback2
import unnamed.MessageStringIds
import unnamed.getAppColor

class MaleFreeVChatTipsMessage(raw: IMMessage) : SingleMessage(20, raw) {

    var newest: Boolean = false
    var usedEmpty: Boolean = false
    var isExpireFreeCall: Boolean = false
    private var attachment: MaleFreeVChatTipsAttachment? = raw.attachment as? MaleFreeVChatTipsAttachment
    private fun getIntimacy(): Long = attachment?.intimacy ?: 0L
    /**
     * expireTime is in minutes, and integer division gives whole hours, so 150 becomes 2; with no
     * attachment it is 0.
     */
    private fun getHour(): Int = ((attachment?.expireTime ?: 0L) / 60).toInt()

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        // A missing attachment or leftAmount fills the slot with an empty string.
        val freeCallTime = String.format(getString(MessageStringIds.message_freeVideoTime), attachment?.leftAmount?.toString() ?: "")
        val tips = String.format(getString(MessageStringIds.message_maleFreeVChatTips), getIntimacy().toString(), freeCallTime, getHour().toString())
        return SpannableString(tips).also {
            // Spans split the text at the first occurrence of the free-call part. Text before
            // firstIndex and from lastIndex+1 onward is dimmed, while firstIndex up to lastIndex+1
            // is accented and bold, so one character past that part takes the accent too.
            val firstIndex = tips.indexOf(freeCallTime)
            val lastIndex = firstIndex + freeCallTime.length
            it.setSpan(ForegroundColorSpan(getAppColor(ColorRes2.white_60)), 0, firstIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(getAppColor(ColorRes2.white_60)), lastIndex + 1, tips.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(getAppColor(ColorRes2.a1)), firstIndex, lastIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            it.setSpan(BoldStyle(), firstIndex, lastIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    fun getTargetId() = attachment?.opponent ?: ""

    // 是否过期
    fun isExpired() = System.currentTimeMillis() > time + (attachment?.expireTime ?: 0L) * 60 * 1000

    /**
     * Only received messages report content; sent copies of this tip have none.
     */
    override fun hasContent(): Boolean {
        return isReceivedMsg()
    }

}
