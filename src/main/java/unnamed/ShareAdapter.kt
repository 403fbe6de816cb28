package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.R
import com.netease.cloudmusic.live.overseas.ui.ShareWindowViewHolder

/**
 * Lists the share items of the overseas share window in one row; a tap goes to the listener with
 * the item's position and the item.
 */
class ShareAdapter(private val itemClickListener: ItemClickListener<ShareItem>) : RecyclerView.Adapter<ShareWindowViewHolder>() {

    private val items = ArrayList<ShareItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareWindowViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_oversea_share, parent, false)
        return ShareWindowViewHolder(root, itemClickListener)
    }

    override fun onBindViewHolder(holder: ShareWindowViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size
}
