/*
 * Adapter for one page's grid: holds that page's code points and binds each to an
 * EveryEmojiViewHolder, forwarding the text a cell reports to the optional itemClick callback.
 */
package com.netease.bae.message.impl.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.LayoutIds

class EveryEmojiAdapter(private val itemClick: ((String) -> Unit)?): RecyclerView.Adapter<EveryEmojiViewHolder>() {
    private val emojis = ArrayList<Int>()

    /**
     * Replaces the whole contents and redraws every cell on each call.
     */
    fun setEmojis(data: List<Int>) {
        emojis.clear()
        emojis.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EveryEmojiViewHolder {
        val holderView = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_every_emoji, parent, false)
        // A null itemClick makes taps a no-op.
        return EveryEmojiViewHolder(holderView) { emoji ->
            itemClick?.invoke(emoji)
        }
    }

    override fun onBindViewHolder(holder: EveryEmojiViewHolder, position: Int) {
        val emoji = emojis[position]
        holder.bind(emoji, position)
    }

    override fun getItemCount(): Int {
        return emojis.size
    }
}
