/*
 * DiffUtil treats room items with the same liveRoomNo as one item and redraws it whenever the old
 * and new items are not equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem

class RoomItemDiffCallback : DiffUtil.ItemCallback<RoomItem>() {
    override fun areItemsTheSame(oldItem: RoomItem, newItem: RoomItem): Boolean = oldItem.liveRoomNo == newItem.liveRoomNo

    override fun areContentsTheSame(oldItem: RoomItem, newItem: RoomItem): Boolean = oldItem == newItem
}
