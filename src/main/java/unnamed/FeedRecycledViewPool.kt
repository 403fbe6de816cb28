/*
 * RecyclerView pool for the feed that never stores status or empty-state holders. Any other holder
 * goes through the normal pool, and then releasePhotoWall frees a photo wall's inner views. This
 * happens only when the holder is a FeedsViewHolder whose media container has exactly one child
 * and that child is a PhotoWallView.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.netease.bae.feed.impl.adapter.FeedsEmptyStatusViewHolder
import com.netease.bae.feed.impl.adapter.FeedsViewHolder
import com.netease.bae.feed.impl.widget.PhotoWallView
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder

class FeedRecycledViewPool : RecycledViewPool() {

    private fun releasePhotoWall(holder: ViewHolder) {
        if (holder is FeedsViewHolder) {
            val container = holder.binding.mediaItemFeeds
            // A container with zero children or with several children is left untouched.
            if (container.childCount == 1) {
                val view = container.getChildAt(0)
                if (view is PhotoWallView) {
                    view.recycleViews()
                }
            }
        }
    }

    override fun putRecycledView(scrap: ViewHolder) {
        when (scrap) {
            is FeedsEmptyStatusViewHolder, is StatusViewHolder -> {
                // status holders are not kept in the pool
            }
            else -> {
                // The base pool discards the holder when its view type is already at the limit,
                // and the photo wall is still released afterwards.
                super.putRecycledView(scrap)
                releasePhotoWall(scrap)
            }
        }
    }
}
