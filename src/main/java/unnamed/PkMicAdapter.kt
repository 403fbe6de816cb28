/*
 * RecyclerView adapter for PK mic entries. It picks either an online-count cell or a user seat
 * cell from each item's viewType. setData replaces the whole list and triggers a full redraw. Both
 * holder kinds bind the same item, its position and the shared click listener, so any click
 * handling goes through the listener passed to the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.PartyMicItemBinding
import com.netease.cloudmusic.live.demo.databinding.PartyMicOnlineNumBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.pk.PkMicOnlineNumRecyclerViewHolder
import com.netease.cloudmusic.live.demo.mic.pk.PkMicUserRecyclerViewHolder
import com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta

class PkMicAdapter(
    private val clicker: ItemClickListener<UserSeatState<MicMeta>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataList = mutableListOf<PartyRecyclerGroundUIMeta>()

    /**
     * Clearing before adding leaves exactly the new items. notifyDataSetChanged redraws every row
     * without diffing or animations.
     */
    fun setData(data: List<PartyRecyclerGroundUIMeta>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PkMicOnlineNumRecyclerViewHolder) {
            holder.bind(getItem(position), position, clicker)
        } else if (holder is PkMicUserRecyclerViewHolder) {
            holder.bind(getItem(position), position, clicker)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 2 selects the online-count layout, and any other value falls back to the seat
        // layout. For example, items with viewTypes 2, 1, 1 give one count cell followed by two
        // seat cells.
        return if (viewType == 2) {
            // Inflates with attachToRoot set to false so the RecyclerView attaches the view
            // itself; bind only wraps the inflated view.
            val binding = PartyMicOnlineNumBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_party_pk_mic_online_num_item, parent, false)
            )
            PkMicOnlineNumRecyclerViewHolder(binding)
        } else {
            val binding = PartyMicItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_party_pk_mic_item, parent, false)
            )
            PkMicUserRecyclerViewHolder(binding)
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside the current list.
     */
    fun getItem(position: Int): PartyRecyclerGroundUIMeta {
        return dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
}
