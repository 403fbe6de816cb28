/*
 * Holds the guide list for the guide pager, one page per guide, and passes the Int that each
 * page's holder reports on click to the callback given to the constructor.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.EmoticonGuideBinding

class GuidePageAdapter(
    private val clicker: (Int) -> Unit,
) : RecyclerView.Adapter<GuidePageViewHolder>() {

    private val guides = ArrayList<EmotionGuide>()

    /**
     * A null list is ignored and keeps the current guides; an empty list clears them and refreshes
     * the pager.
     */
    fun setGuides(list: List<EmotionGuide>?) {
        if (list != null) {
            guides.clear()
            guides.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidePageViewHolder {
        return GuidePageViewHolder(
            EmoticonGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) {
            clicker(it)
        }
    }

    override fun onBindViewHolder(holder: GuidePageViewHolder, position: Int) {
        holder.bind(guides[position], position)
    }

    override fun getItemCount(): Int {
        return guides.size
    }
}
