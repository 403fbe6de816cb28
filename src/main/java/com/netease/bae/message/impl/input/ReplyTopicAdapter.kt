/*
 * Shows reply topics in a RecyclerView and reports each tap with the topic and its adapter
 * position. setTopics replaces the whole list and redraws every row.
 */
package com.netease.bae.message.impl.input

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.R

class ReplyTopicAdapter(val selectCallback: (topic: ReplyTopic, position: Int) -> Unit): RecyclerView.Adapter<ReplyViewHolder>() {

    /**
     * The adapter holds its own copy, so later changes to the list passed to setTopics do not
     * reach it.
     */
    private val topics = mutableListOf<ReplyTopic>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        return ReplyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_reply_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        // The position is captured when the row is bound. A null from the holder is dropped and
        // never reaches selectCallback.
        holder.bind(topics[position]) {
            if (it != null) {
                selectCallback(it, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    fun setTopics(list: List<ReplyTopic>) {
        topics.clear()
        topics.addAll(list)
        notifyDataSetChanged()
    }

}
