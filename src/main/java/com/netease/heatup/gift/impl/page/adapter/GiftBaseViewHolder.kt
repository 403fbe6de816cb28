/*
 * Common base for the gift panel item holders; each subclass binds one PackItem with its selected
 * state and click listener.
 */
package com.netease.heatup.gift.impl.page.adapter

import android.view.View
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.play.gift.meta.PackItem
import unnamed.ItemClickListener

abstract class GiftBaseViewHolder(root: View) : NovaRecyclerView.NovaViewHolder(root) {
    abstract fun bind(position: Int, item: PackItem, selected: Boolean, onClick: ItemClickListener<PackItem>)
}
