/*
 * Shows a shared character as a kind-5110 message, lazily building two labelled lines from the
 * attachment: the nickname and the tags joined by commas. Each line is a localized label plus ": "
 * in a muted color, then the value in a stronger color. Both colors depend on whether the message
 * was received or sent, and each line is built once on first access.
 */
package com.netease.bae.message.impl.message

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.nimlib.sdk.msg.model.IMMessage

import unnamed.ColorRes2
import unnamed.MessageStringIds
import unnamed.getAppColor

class MaskCharacterShareMessage(raw: IMMessage) : SingleMessage(5110, raw) {

    val attachment: CharacterAttachment? = raw.attachment as? CharacterAttachment

    override fun isShow(): Boolean = true

    override fun needOperate(): Boolean = false

    override fun needShowProgress(): Boolean = false

    /**
     * Label and value each get a span covering only their own text, so the two colors stay
     * separate after appending.
     */
    val userImagery: SpannableStringBuilder by lazy {
        var allContent = ""
        val builder = SpannableStringBuilder("")
        val name = ApplicationWrapper.getInstance().getString(MessageStringIds.message_myImage) + ": "
        SpannableString(name).apply {
            setSpan(
                ForegroundColorSpan(getAppColor(if (isReceivedMsg()) ColorRes2.b_55 else ColorRes2.white_55)),
                0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
            .run {
                builder.append(this)
            }

        // A missing attachment, character or nickname keeps allContent empty, so the line shows
        // only the label.
        attachment?.character?.nickname?.run {
            allContent = this
        }
        SpannableString(allContent).apply {
            setSpan(
                ForegroundColorSpan(getAppColor(if (isReceivedMsg()) ColorRes2.g1 else ColorRes2.white)),
                0, allContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
            .run {
                builder.append(this)
            }
        builder
    }

    val userTags: SpannableStringBuilder by lazy {
        var allContent = ""
        val builder = SpannableStringBuilder("")
        val name = ApplicationWrapper.getInstance().getString(MessageStringIds.message_keyWords) + ": "
        SpannableString(name).apply {
            setSpan(
                ForegroundColorSpan(getAppColor(if (isReceivedMsg()) ColorRes2.b_55 else ColorRes2.white_55)),
                0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
            .run {
                builder.append(this)
            }

        // Null or empty tags leave the value empty, and the builder then holds only the label.
        attachment?.tags?.forEachIndexed { index, it ->
            allContent += it

            // A separator follows each tag except the one in the last position. For example, [x, y,
            // z] gives "x, y, z".
            if (index != attachment?.tags!!.size - 1) {
                allContent += ", "
            }
        }
        // The value span covers all of allContent and has zero length when no tags were joined.
        SpannableString(allContent).apply {
            setSpan(
                ForegroundColorSpan(getAppColor(if (isReceivedMsg()) ColorRes2.g1 else ColorRes2.white)),
                0, allContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
            .run {
                builder.append(this)
            }
        builder
    }

}
