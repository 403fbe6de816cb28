/*
 * Sizes the add-image cell as a square: one third of the screen width left after 54dp, minus one
 * pixel. For example, a 1080px screen at density 3 gives (1080 − 162) / 3 − 1 = 305px.
 */
package com.netease.bae.feed.impl.publish.ui.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.DimensionUtils

class AddImageViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    init {
        val w = DimensionUtils.getScreenWidth(root.context)
        val imageSize = ((w - DimensionUtils.dpToPx(54f)) / 3f - 1).toInt()

        val parent = itemView
        val layoutParams = parent.layoutParams
        layoutParams.width = imageSize
        layoutParams.height = imageSize
    }

}
