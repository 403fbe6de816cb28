/*
 * Base holder for the feed list. Its bind does nothing unless a subclass overrides it.
 */
package com.netease.bae.feed.impl.adapter

import android.view.View
import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView

abstract class ViewHolder(itemView: View) : NovaRecyclerView.NovaViewHolder(itemView) {
    open fun bind(data: FeedViewMeta) {

    }
}
