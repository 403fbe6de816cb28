/*
 * Renders one pager page as a nested RecyclerView in a 6-column grid of emoji cells served by
 * EveryEmojiAdapter, with SpacingDecoration adding edge and row spacing. Each bind creates a fresh
 * cell adapter and grid layout manager and passes the click callback down to the cells.
 */
package com.netease.bae.message.impl.emoji

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.RtlUtils
import unnamed.ViewIds

class EmojiPageViewHolder(private val itemRoot: View, private val emojyClick: ((String) -> Unit)?): RecyclerView.ViewHolder(itemRoot) {

    /**
     * Looked up on first bind and reused for every later bind of this holder.
     */
    private val emojiPageList by lazy {
        itemRoot.findViewById<RecyclerView>(ViewIds.emojiPageList)
    }

    fun bind(emojis: List<Int>, position: Int) {
        val pageAdapter = EveryEmojiAdapter {
            emojyClick?.invoke(it)
        }
        // The column count must match the 6 used in SpacingDecoration's modulo checks, or the edge
        // padding lands on the wrong cells.
        emojiPageList.layoutManager = GridLayoutManager(itemRoot.context, 6)
        // A recycled page already carries its decoration
        if (emojiPageList.itemDecorationCount == 0) {
            emojiPageList.addItemDecoration(SpacingDecoration())
        }
        emojiPageList.adapter = pageAdapter
        pageAdapter.setEmojis(emojis)
    }

    // Pads the first and last of the 6 columns and spaces rows after the first; mirrored for RTL
    class SpacingDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Uses the child's index among attached views, not its adapter position. Example:
            // index 6 is column 0 of row 2, so it gets 8dp left and 3dp top; index 5 ends row 1,
            // so it gets 8dp right and no top.
            val childPosition = parent.indexOfChild(view)
            var spacingLeft = 0
            var spacingRight = 0

            if ((childPosition % 6) == 0) {
                spacingLeft = DimensionUtils.dpToPx(8.0f)
            }
            if ((childPosition + 1) % 6 == 0) {
                spacingRight = DimensionUtils.dpToPx(8.0f)
            }
            val spacingTop = if (childPosition >= 6) {
                DimensionUtils.dpToPx(3.0f)
            } else {
                0
            }

            outRect.top = spacingTop
            // Swapping sides puts the first column's padding on the right, where that column sits
            // in RTL.
            if (RtlUtils.isRtl()) {
                outRect.left = spacingRight
                outRect.right = spacingLeft
            } else {
                outRect.left = spacingLeft
                outRect.right = spacingRight
            }
        }
    }

}
