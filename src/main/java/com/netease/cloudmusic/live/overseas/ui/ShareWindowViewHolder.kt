/*
 * Binds one share-target cell: the icon is wrapped in a state-list selector sized 80 by 80, the
 * title comes from the item's label, and a click reports the root view, position and item to the
 * listener given at construction.
 */
package com.netease.cloudmusic.live.overseas.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.R
import com.netease.cloudmusic.utils.StateListFactory
import unnamed.ItemClickListener
import unnamed.ShareItem

class ShareWindowViewHolder(private val itemRoot: View, private val itemClickListener: ItemClickListener<ShareItem>) : RecyclerView.ViewHolder(itemRoot) {

    /**
     * Looked up on the first bind, then cached for every later reuse of this holder.
     */
    private val iconView: ImageView by lazy { itemRoot.findViewById(R.id.shareIcon) }
    private val titleView: TextView by lazy { itemRoot.findViewById(R.id.shareTitle) }

    fun bind(shareItem: ShareItem, position: Int) {
        val icon: Drawable = iconView.resources.getDrawable(shareItem.iconRes, null)
        iconView.setImageDrawable(
            StateListFactory.newSelector(
                icon,
                80,
                80
            )
        )
        titleView.text = shareItem.getLabel(titleView.context)
        // The listener is replaced on each bind, so a recycled holder reports the item and
        // position from its latest bind.
        itemRoot.setOnClickListener {
            itemClickListener.onItemClick(itemRoot, position, shareItem)
        }
    }
}
