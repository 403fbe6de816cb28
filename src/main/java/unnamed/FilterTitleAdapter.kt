/*
 * RecyclerView adapter for filter titles. Each row is a VideoFilterTitleViewHolder over a freshly
 * inflated ItemVideoFilterTitleBinding, and all rows share one click callback. The adapter's own
 * list is replaced wholesale by submitItems.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.ItemVideoFilterTitleBinding
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterTitleViewHolder

class FilterTitleAdapter(
    private val itemClick: (FilterItemMeta) -> Unit ,
) : RecyclerView.Adapter<VideoFilterTitleViewHolder>() {

    private val items = ArrayList<FilterItemMeta>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFilterTitleViewHolder {
        val binding =
            ItemVideoFilterTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoFilterTitleViewHolder(binding, itemClick)
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * show until resubmitted. notifyDataSetChanged then redraws every row.
     */
    fun submitItems(newItems: List<FilterItemMeta>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * The adapter position maps directly to the index in items.
     */
    override fun onBindViewHolder(holder: VideoFilterTitleViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size

}
