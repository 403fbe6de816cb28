/*
 * Shows a list of VideoStickerConfigMeta as category tabs. replaceItems swaps the whole list and
 * redraws every row. Each new holder gets the same itemClick, and onBindViewHolder passes the item
 * at the row's position to its holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.VideoStickerCategoryBinding
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerCategoryViewHolder
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta

/**
 * The sticker category tabs; a click hands the category's config to itemClick.
 */
class VideoStickerCategoryAdapter(private val itemClick: (VideoStickerConfigMeta) -> Unit) :
    RecyclerView.Adapter<VideoStickerCategoryViewHolder>() {

    /**
     * Changed only through replaceItems, so getItemCount and onBindViewHolder always read the same
     * list.
     */
    private val items = mutableListOf<VideoStickerConfigMeta>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoStickerCategoryViewHolder {
        val binding = VideoStickerCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoStickerCategoryViewHolder(binding, itemClick)
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list do not show until the
     * next call. notifyDataSetChanged redraws every row because no per-item difference is worked
     * out.
     */
    fun replaceItems(newItems: List<VideoStickerConfigMeta>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VideoStickerCategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
