/*
 * Serves a replaceable list of feed items to a multi-type adapter, answering the count and item
 * lookups from the current list.
 */
package unnamed

import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter

class FeedListAdapter : MultiTypeAdapter<FeedViewMeta>() {

    private var items: List<FeedViewMeta> = listOf()

    override fun getRealItemCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): FeedViewMeta? {
        // Negative or past-the-end positions yield null instead of throwing.
        if (position < 0 || position >= items.size) return null
        return items[position]
    }

    fun setItems(list: List<FeedViewMeta>) {
        // Only swaps the reference; no change notification is sent here.
        items = list
    }
}
