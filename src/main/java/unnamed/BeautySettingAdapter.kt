/*
 * Shows beauty setting items in a RecyclerView. It inflates one binding per view holder and passes
 * each holder its position, its item and the shared click callback. The whole list is replaced
 * through updateItems.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.VchatBeautySettingItemBinding
import com.netease.bae.message.impl.vchat.beauty.beauty.BeautySettingViewHolder

class BeautySettingAdapter(
    private val context: Context,
    itemClicker: (Int, BeautySettingItem) -> Unit,
) : RecyclerView.Adapter<BeautySettingViewHolder?>() {

    private val itemClicker: (Int, BeautySettingItem) -> Unit

    /**
     * The adapter's own copy of the items. updateItems clears and refills it, so later changes to
     * the caller's list do not reach the adapter.
     */
    private val datas = mutableListOf<BeautySettingItem>()

    init {
        this.itemClicker = itemClicker
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautySettingViewHolder {
        val binding =
            VchatBeautySettingItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false,
            )
        return BeautySettingViewHolder(binding)
    }

    fun updateItems(datas: List<BeautySettingItem>) {
        this.datas.clear()
        this.datas.addAll(datas)
        // Full refresh, because the old and new lists are not compared item by item.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BeautySettingViewHolder, position: Int) {
        holder.bind(position, datas[position], itemClicker)
    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
