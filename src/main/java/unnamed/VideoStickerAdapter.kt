/*
 * RecyclerView adapter for a list of video sticker items. Each item is bound through a view holder
 * that receives the click callback passed to the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.VideoStickerResourceBinding
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerResourceItem
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerViewHolder

class VideoStickerAdapter(private val itemClicker: (VideoStickerResourceItem) -> Unit) :
    RecyclerView.Adapter<VideoStickerViewHolder>() {

    private val items = mutableListOf<VideoStickerResourceItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoStickerViewHolder {
        // Inflated with attachToParent set to false, because the RecyclerView attaches the view
        // itself.
        val viewBinding = VideoStickerResourceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoStickerViewHolder(viewBinding, itemClicker)
    }

    /**
     * Replaces the whole list and redraws every row. Items are copied into the adapter's own list,
     * so adding to or removing from newItems afterwards has no effect until the next submit.
     */
    fun submitItems(newItems: List<VideoStickerResourceItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VideoStickerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
