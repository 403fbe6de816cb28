/*
 * Styles the reply name as an un-underlined link and reports taps on it to the list listener with
 * an encoded position.
 */
package com.netease.bae.feed.impl.comment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.netease.bae.feed.impl.detail.meta.CommentInfo
import unnamed.ColorRes5
import unnamed.ItemClickListener

class ReplyClickableSpan(
    private val listener: ItemClickListener<CommentInfo>?,
    val holder: CommentViewHolder,
    private val info: CommentInfo?
) :
    ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Recolours the span text on each draw while keeping the other default link styling.
        ds.color = holder.context.resources.getColor(ColorRes5.link_100)
        ds.isUnderlineText = false
    }

    /**
     * The mapping is -position - 1, so row 0 reports -1 and row 3 reports -4. The listener can
     * recover the row with -p - 1, and row 0 still gives a negative value.
     */
    override fun onClick(widget: View) {
        // A negative position tells a click on the reply name apart from an item click
        listener?.onItemClick(widget, -holder.adapterPosition - 1, info)
    }
}
