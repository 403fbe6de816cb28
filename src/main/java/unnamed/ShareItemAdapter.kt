/*
 * RecyclerView adapter for share items whose list only grows. submitItems appends items not
 * already present. Each row binds one item with its position, and clicks go to the listener passed
 * at construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.databinding.ShareItemBinding
import com.netease.appcommon.webview.share.ShareItemViewHolder

class ShareItemAdapter(private val itemClickListener: ItemClickListener<ShareItem>) : RecyclerView.Adapter<ShareItemViewHolder>() {

    private val items = arrayListOf<ShareItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ShareItemBinding.inflate(inflater, parent, false)
        return ShareItemViewHolder(binding, itemClickListener)
    }

    fun submitItems(items: List<ShareItem?>) {
        items.forEach {
            // Null entries and items already present (compared with equals) are skipped. For
            // example, submitting [a, b] and then [b, c] leaves a, b, c. Nothing is ever removed.
            if (null != it) if (!this.items.contains(it)) this.items.add(it)
        }
        // Refreshes the whole list even when nothing new was added.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShareItemViewHolder, position: Int) {
        holder.bindItem(items[position], position)
    }

    override fun getItemCount() = items.size
}
