/*
 * List adapter that shows RoomItem entries in LiveContainerViewHolder, using RoomItemDiffCallback
 * to compute updates. Every position inflates the same container layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import com.netease.cloudmusic.live.demo.databinding.ItemLiveContainerBinding
import com.netease.cloudmusic.live.demo.room.container.LiveContainerViewHolder
import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem

internal class RoomItemAdapter(diff: RoomItemDiffCallback, private val fragment: Fragment) :
    ListAdapter<RoomItem, LiveContainerViewHolder>(diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveContainerViewHolder {
        // Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
        ItemLiveContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                return LiveContainerViewHolder(it)
            }
    }

    override fun onBindViewHolder(holder: LiveContainerViewHolder, position: Int) {
        // Binding is delegated entirely to the holder.
        holder.bind(getItem(position))
    }

    /**
     * Widened to public so callers outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): RoomItem {
        return super.getItem(
            position
        )
    }

}
