/*
 * Builds the conversation-list preview for team messages. A draft with text shows a colored draft
 * label, a space and the emoji-processed draft. A draft without text shows nothing. Any other
 * message falls back to the chain's summary.
 */
package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.netease.appcommon.ui.IEmoji
import com.netease.bae.message.impl.message.TeamDraftMessage
import com.netease.cloudmusic.utils.getColorCompat
import team.meta.TeamMessage

/**
 * 群草稿消息预览
 */
class TeamDraftPreviewProvider : MessagePreviewRenderer<TeamMessage> {
    override fun describe(chain: MessageItem2<TeamMessage>, context: Context): CharSequence {
        val message = chain.message
        if (message is TeamDraftMessage) {
            val draft = message.charSequence
            if (draft != null && draft.isNotEmpty()) {
                val contentBuilder = SpannableStringBuilder()
                val draftText: String = context.getString(StringResources.message_draft)
                contentBuilder.append(draftText)
                contentBuilder.append(" ")
                contentBuilder.append(ServiceLocator.instance.getService(IEmoji::class.java).emojiProcess(draft))
                val resources = context.resources
                val color =
                    resources.getColorCompat(ColorRes2.colorGroupK1)
                // Only the label is colored: the span covers indices 0 up to its length, and
                // INCLUSIVE_EXCLUSIVE keeps text inserted at the label's start inside the span.
                contentBuilder.setSpan(ForegroundColorSpan(color),
                    0,
                    draftText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                return contentBuilder
            }
            // A draft message without text yields an empty preview rather than the summary.
            return ""
        }
        return chain.summary
    }
}
