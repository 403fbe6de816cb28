/*
 * RecyclerView adapter for TextDisplayModel rows. It uses the selected layout for items whose
 * state is non-zero and the normal layout otherwise. Setting items refreshes the whole list. Each
 * bind hands the holder the position, the item, a last-row flag and the shared click listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.bottom.AbsHolder
import com.netease.cloudmusic.bottom.Holder
import com.netease.cloudmusic.bottom.SelectedHolder
import com.netease.cloudmusic.commonui.databinding.ItemCommonList2Binding
import com.netease.cloudmusic.commonui.databinding.ItemCommonSelectedListBinding

class SelectableListAdapter : RecyclerView.Adapter<AbsHolder>() {

    /**
     * Every assignment, even of the same list, triggers a full refresh; null shows zero rows.
     */
    var items: List<TextDisplayModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    var clickListener: ItemClickListener<TextDisplayModel>? = null

    override fun onBindViewHolder(holder: AbsHolder, position: Int) {
        // The last-row flag is true only at itemCount - 1, for example position 4 of 5 rows. Binds
        // happen only when itemCount is above zero, which needs items to be non-null.
        holder.bindItem(position, items!![position], position == itemCount - 1, clickListener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsHolder {
        if (viewType == TYPE_SELECTED) {
            val binding = ItemCommonSelectedListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SelectedHolder(binding)
        } else {
            val binding = ItemCommonList2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Holder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val y = this.items?.get(position)
        // Reads as (state ?: 0) != 0. A null item or null state counts as 0 and gets the normal
        // layout, while any non-zero state, such as 1, gets the selected layout.
        return if (y?.state ?: 0 != 0) {
            TYPE_SELECTED
        } else {
            TYPE_NORMAL
        }
    }


    override fun getItemCount() = items?.size ?: 0

    companion object {
        /**
         * The two values only need to differ, because onCreateViewHolder treats every type other
         * than TYPE_SELECTED as normal.
         */
        const val TYPE_NORMAL = 100
        const val TYPE_SELECTED = 101
    }

}
