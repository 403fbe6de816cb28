/*
 * RecyclerView adapter for share items: addItem appends items one at a time, each row inflates a
 * RoomShareItemBinding into a ShareItemViewHolder holding the click listener, and binding passes
 * the item with its position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.RoomShareItemBinding
import com.netease.cloudmusic.live.demo.share.ShareItemViewHolder

class ShareItemAdapter2(private val itemClickListener: ItemClickListener<ShareItem>) : RecyclerView.Adapter<ShareItemViewHolder>() {
    private val items: MutableList<ShareItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val shareMenuItemBinding = RoomShareItemBinding.from(layoutInflater, parent, false)
        return ShareItemViewHolder(shareMenuItemBinding, itemClickListener)
    }

    fun addItem(item: ShareItem?) {
        // Null items are ignored; every add redraws all rows via notifyDataSetChanged.
        if (item == null) return
        items.add(item)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShareItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
