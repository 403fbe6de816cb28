/*
 * Shows ImageDetectInfo entries in a RecyclerView, inflating one ItemLargeImageBinding per view
 * holder and passing each entry to LargeImageViewHolder.bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.netease.live.image.opt.databinding.ItemLargeImageBinding
import com.netease.live.image.opt.detect.page.LargeImageViewHolder

class LargeImageAdapter: RecyclerView.Adapter<LargeImageViewHolder>() {

    private val items = mutableListOf<ImageDetectInfo>()

    /**
     * A null or empty list leaves the current items in place; no change notification is sent from
     * here, so callers must notify the adapter themselves.
     */
    fun replaceItems(list: List<ImageDetectInfo>?) {
        if (list == null || list.isEmpty()) return
        items.clear()
        items.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemLargeImageBinding.inflate(inflater, parent, false)
        return LargeImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LargeImageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
