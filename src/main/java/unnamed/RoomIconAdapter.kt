/*
 * RecyclerView adapter that binds a replaceable list of room icons to RoomIconHolder views and
 * tells each holder when its view leaves the window.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.RoomIconItemBinding
import com.netease.cloudmusic.live.demo.liveroom.holder.helper.RoomIconHolder

class RoomIconAdapter : RecyclerView.Adapter<RoomIconHolder>() {

    private val icons = mutableListOf<RoomIconItem>()

    override fun onViewDetachedFromWindow(holder: RoomIconHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    /**
     * Copies the new items into the adapter's own list, so later changes to the caller's list do
     * not show here, and rebinds every row because no finer change notice is sent.
     */
    fun setIcons(newIcons: List<RoomIconItem>) {
        icons.clear()
        icons.addAll(newIcons)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RoomIconHolder, position: Int) {
        holder.bindItem(icons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomIconHolder {
        return RoomIconHolder(RoomIconItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun getItemCount() = icons.size
}
