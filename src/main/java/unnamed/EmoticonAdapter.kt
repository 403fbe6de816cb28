/*
 * Shows a list of EmoticonItem in a RecyclerView. setItems replaces the backing list and redraws
 * every row, and each row is bound from that list by position, with clicks going to the one shared
 * listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.live.demo.databinding.RoomEmoticonItemBinding
import com.netease.cloudmusic.live.demo.sticker.plugins.EmoticonViewHolder

class EmoticonAdapter(private val listener: EmoticonListener) : RecyclerView.Adapter<EmoticonViewHolder>() {

    private val items = mutableListOf<EmoticonItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmoticonViewHolder {
        val binding = RoomEmoticonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmoticonViewHolder(binding, listener)
    }

    /**
     * A null list is ignored and keeps the current items, while an empty list clears them.
     */
    fun setItems(list: List<EmoticonItem>?) {
        if (list != null) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the backing list itself, so its contents change on the next setItems.
     */
    fun getItems(): List<EmoticonItem> = items

    override fun onBindViewHolder(holder: EmoticonViewHolder, i: Int) {
        holder.bind(items[i], i)
    }

    override fun getItemCount() = items.size

}
