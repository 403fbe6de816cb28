/*
 * RecyclerView adapter for video sticker categories. It owns its item list, and replaceItems swaps
 * in a whole new list and refreshes. Every view holder gets the same click callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.VideoStickerCategoryBinding
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerCategoryViewHolder
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta

class VideoStickerAdapter2(private val itemClick: (VideoStickerConfigMeta?) -> Unit) : RecyclerView.Adapter<VideoStickerCategoryViewHolder>() {
    private val items: ArrayList<VideoStickerConfigMeta> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoStickerCategoryViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = VideoStickerCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoStickerCategoryViewHolder(binding, itemClick)
    }

    fun replaceItems(newItems: List<VideoStickerConfigMeta>) {
        items.clear()
        // Copies the entries into the adapter's own list, so later changes to newItems don't reach
        // it until the next replace.
        items.addAll(newItems)
        // Every row is rebound, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VideoStickerCategoryViewHolder, position: Int) {
        // position stays within 0 until items.size because getItemCount reports the list size.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
