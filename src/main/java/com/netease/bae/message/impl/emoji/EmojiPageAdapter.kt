/*
 * Pager adapter whose items are whole pages of code points, each rendered by an
 * EmojiPageViewHolder that receives the click callback given at construction.
 */
package com.netease.bae.message.impl.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.LayoutIds

class EmojiPageAdapter(private val emojiClicker: ((String) -> Unit)?): RecyclerView.Adapter<EmojiPageViewHolder>() {

    private val pages = ArrayList<List<Int>>()

    /**
     * Copies the given pages into its own list, so later changes to the caller's outer list are
     * not seen, then redraws every page.
     */
    fun setPages(data: List<List<Int>>) {
        pages.clear()
        pages.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiPageViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_emoji_page, parent, false)
        // Wrapped so that a null emojiClicker simply drops clicks.
        return EmojiPageViewHolder(binding) {
            emojiClicker?.invoke(it)
        }
    }

    override fun onBindViewHolder(holder: EmojiPageViewHolder, position: Int) {
        holder.bind(pages[position], position)
    }

    override fun getItemCount(): Int {
        return pages.size
    }
}
