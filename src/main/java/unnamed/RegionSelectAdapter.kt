/*
 * RecyclerView adapter that lists region items. setRegions replaces the whole list and refreshes
 * the view, and each view holder is given the click callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.region.RegionSelectViewHolder
import com.netease.appcommon.region.SimpleRegionItem

class RegionSelectAdapter(private val onItemClick: (SimpleRegionItem) -> Unit) :
    RecyclerView.Adapter<RegionSelectViewHolder>() {
    /**
     * An internal copy filled by setRegions, so later changes to the caller's list do not show
     * here.
     */
    private val regions = mutableListOf<SimpleRegionItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionSelectViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_region_select, parent, false)
        return RegionSelectViewHolder(view, onItemClick)
    }

    fun setRegions(list: List<SimpleRegionItem>) {
        regions.clear()
        regions.addAll(list)
        // Uses a full refresh because the list is replaced wholesale, with no per-item change
        // tracking.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RegionSelectViewHolder, position: Int) {
        holder.bind(regions[position])
    }

    override fun getItemCount(): Int = regions.size
}
