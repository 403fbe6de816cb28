package com.netease.cloudmusic.thumbnail

import androidx.paging.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter

/**
 * Shows the list of [inner] and, as each row is bound, fetches the thumbnails of the rows that
 * follow it, so that they are at hand when the list scrolls to them.
 */
open class ThumbnailAdapter<T, VH : RecyclerView.ViewHolder>(inner: StatusPagedListAdapter<T, VH>) :
    ConcatAdapter<T, VH>(inner) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, i, payloads)
        val end = minOf(i + PRELOAD_COUNT, realItemCount - 1)
        for (position in i + 1..end) {
            Thumbnail.load(getContentItem(position), 1, 0, 0)
        }
    }

    companion object {
        /** How many rows ahead of the bound one get their thumbnails fetched. */
        const val PRELOAD_COUNT = 5
    }
}
