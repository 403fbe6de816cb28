/*
 * Renders one comment row. When the comment is a reply, it puts a reply label and the bold,
 * clickable name of the user being replied to before the text. Long presses on the row or on the
 * text mark the item and pass it to the list listener.
 */
package com.netease.bae.feed.impl.comment

import android.text.SpannableStringBuilder
import com.netease.bae.feed.impl.databinding.CommentItemViewBinding
import com.netease.bae.feed.impl.detail.meta.CommentInfo
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ItemClickListener
import unnamed.SafeLinkMovementMethod
import unnamed.StringResourceIds
import unnamed.withClickSpan
import unnamed.withFakeBold

class CommentViewHolder(
    private val binding: CommentItemViewBinding
) : TypeBindingViewHolder<CommentInfo, CommentItemViewBinding>(binding) {

    init {
        // A link movement method is needed for the ClickableSpan on the reply name to receive
        // taps.
        binding.content.movementMethod = SafeLinkMovementMethod
    }

    override fun render(item: CommentInfo?, position: Int, listener: ItemClickListener<CommentInfo>?) {
        // A null item or null content renders as empty text.
        val content = item?.content ?: ""
        val replyUser = item?.replyUser
        if (replyUser != null) {
            val builder = SpannableStringBuilder()
            builder.append(context.getString(StringResourceIds.common_reply))
            builder.append(" ")
            // A null nickname becomes an empty bold string, which still gets the click span.
            builder.append((replyUser.nickname ?: "").run {
                withFakeBold()
            }.run {
                withClickSpan(this, ReplyClickableSpan(listener, this@CommentViewHolder, item))
            })
            builder.append(": ")
            builder.append(content)
            binding.content.text = builder
        } else {
            binding.content.text = content
        }
        // The item is flagged before notifying, so the presenter's content-click handler can tell
        // a long press apart. Returning true consumes the press.
        itemView.setOnLongClickListener { view ->
            listener?.onItemClick(view, adapterPosition, item?.apply {
                this.isLongClick = true
            })
            true
        }

        // The text view reports itemView as the source, so a long press on the text acts like one
        // on the row.
        binding.content.setOnLongClickListener {
            listener?.onItemClick(itemView, adapterPosition, item?.apply {
                this.isLongClick = true
            })
            true
        }
    }
}
