/*
 * Shows one code point as text in an EmojiTextView and reports that same text to the click
 * callback when the cell is tapped.
 */
package com.netease.bae.message.impl.emoji

import android.view.View
import androidx.emoji.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ViewIds

class EveryEmojiViewHolder(private val itemRoot: View, private val itemClicker: ((String) -> Unit)?): RecyclerView.ViewHolder(itemRoot) {
    private val emojiView by lazy {
        itemRoot.findViewById<EmojiTextView>(ViewIds.emojiView)
    }

    fun bind(emoji: Int, position: Int) {
        // toChars gives a surrogate pair for code points above 0xFFFF and one char otherwise; 9749
        // yields one char.
        val emojiText = String(Character.toChars(emoji))
        emojiView.text = emojiText
        // Set on every bind, so a recycled cell reports its current emoji.
        emojiView.setOnClickListener {
            itemClicker?.invoke(emojiText)
        }
    }
}
