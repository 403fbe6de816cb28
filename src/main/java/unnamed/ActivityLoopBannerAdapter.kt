/*
 * Holds banner items for a RecyclerView. replaceItems swaps the list contents, every holder built
 * in onCreateViewHolder receives the adapter's single expandedMap, and onBindViewHolder hands each
 * holder its item and the optional click callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.profile.profileindex.meta.BannerItem
import com.netease.bae.profile.profileindex.vh.ActivityLoopBannerVH

class ActivityLoopBannerAdapter(private val itemClickListener: IndexedResultCallback<BannerItem>? = null) : RecyclerView.Adapter<ActivityLoopBannerVH>() {

    private val items = mutableListOf<BannerItem>()

    private val expandedMap = hashMapOf<String, Boolean>()

    fun getItem(position: Int): BannerItem? {
        // Returns null for any position outside 0 until size, such as -1 or size itself, instead
        // of throwing.
        return if (position > -1 && position < items.size) items[position] else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityLoopBannerVH {
        return ActivityLoopBannerVH(
            LayoutInflater.from(parent.context).inflate(LayoutRes5.item_banner, parent, false),
            expandedMap
        )
    }

    fun replaceItems(list: List<BannerItem>?) {
        // A null list leaves the current items untouched, while an empty list clears them.
        if (list != null) {
            items.clear()
            items.addAll(list)
        }
    }

    override fun onBindViewHolder(holder: ActivityLoopBannerVH, position: Int) {
        holder.bind(items[position], itemClickListener)
    }

    override fun getItemCount() = items.size
}
