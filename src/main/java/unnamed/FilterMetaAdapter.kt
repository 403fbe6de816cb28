/*
 * Shows video filter entries in a RecyclerView, choosing one of three holders by each entry's
 * type. submitItems replaces the whole list, and getItemViewType maps each entry to a type code.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the entry to the
 * holder's bind. Only the no-filter and resource holders receive itemClick; split rows get none.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.ItemVideoFilterResourceSplitBinding
import com.netease.bae.message.databinding.VideoFilterNoItemBinding
import com.netease.bae.message.databinding.VideoFilterResourceItemBinding
import com.netease.bae.message.impl.vchat.beauty.filter.BaseVideoFilterResourceVH
import com.netease.bae.message.impl.vchat.beauty.filter.IVideoFilterViewMeta
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterNoMeta
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterResourceNoViewHolder
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterResourceSplitViewHolder
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterResourceViewHolder
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterSplitMeta

/**
 * The rows of the video filter list: the no-filter row, split lines and filter resources, each
 * with its own holder. A click on a row hands its meta to itemClick.
 */
class FilterMetaAdapter(
    private val itemClick: (IVideoFilterViewMeta) -> Unit,
) : RecyclerView.Adapter<BaseVideoFilterResourceVH>() {

    /**
     * Changed only through submitItems, which copies the entries in. The adapter never keeps a
     * reference to a caller's list.
     */
    private val items = ArrayList<IVideoFilterViewMeta>()

    /**
     * Any entry that is neither a VideoFilterNoMeta nor a VideoFilterSplitMeta counts as a
     * resource row.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is VideoFilterNoMeta -> TYPE_NO
        is VideoFilterSplitMeta -> TYPE_SPLIT
        else -> TYPE_RESOURCE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVideoFilterResourceVH {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NO -> VideoFilterResourceNoViewHolder(VideoFilterNoItemBinding.inflate(inflater, parent, false), itemClick)
            TYPE_SPLIT -> VideoFilterResourceSplitViewHolder(ItemVideoFilterResourceSplitBinding.inflate(inflater, parent, false))
            else -> VideoFilterResourceViewHolder(VideoFilterResourceItemBinding.inflate(inflater, parent, false), itemClick)
        }
    }

    fun submitItems(newItems: List<IVideoFilterViewMeta>) {
        items.clear()
        items.addAll(newItems)
        // A full notifyDataSetChanged rebinds every visible row and runs no item change
        // animations.
        notifyDataSetChanged()
    }

    /**
     * The row at position, or null when position is outside the list.
     */
    fun getItemOrNull(position: Int): IVideoFilterViewMeta? = items.getOrNull(position)

    override fun onBindViewHolder(holder: BaseVideoFilterResourceVH, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size

    private companion object {
        /**
         * The codes only need to be distinct. onCreateViewHolder treats any code other than 0 and
         * 1 as a resource row.
         */
        const val TYPE_NO = 0
        const val TYPE_SPLIT = 1
        const val TYPE_RESOURCE = 2
    }
}
