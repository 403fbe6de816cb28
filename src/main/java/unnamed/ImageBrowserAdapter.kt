/*
 * RecyclerView adapter that shows GiftItem entries in ImageViewHolder cells and sends clicks to
 * the given listener. Callers can also count selected items or remove one by position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.commonui.databinding.ItemImageBinding
import com.netease.cloudmusic.image.browser.ImageViewHolder

class ImageBrowserAdapter(private val onItemClickListener: ItemClickListener<GiftItem>) :
    NovaRecyclerView.NovaAdapter<GiftItem, ImageViewHolder>() {

    private var callback: DisplayOptions? = null

    override fun onCreateNormalViewHolder(parent: ViewGroup?, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ItemImageBinding.inflate(
                LayoutInflater.from(parent!!.context),
                parent,
                false
            )
        ).apply {
            // Only holders created after setCallback get the new display options; holders that
            // already exist keep the value they were built with.
            displayOptions = callback
        }
    }

    fun countSelected(): Int {
        return items.count {
            it.selected
        }
    }

    /**
     * position must be a valid index into items, or removeAt throws; notifyItemRemoved updates
     * only that row.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setCallback(callback: DisplayOptions?) {
        this.callback = callback
    }

    override fun onBindNormalViewHolder(holder: ImageViewHolder?, position: Int) {
        holder?.bind(position, getItem(position), onItemClickListener)
    }
}
