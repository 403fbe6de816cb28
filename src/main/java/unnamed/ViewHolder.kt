package unnamed

import com.netease.heatup.gift.impl.databinding.BatchTextBinding
import com.netease.play.gift.meta.BatchInfo

/**
 * One row of the batch dropdown. The row's root carries this holder as its tag, so a recycled
 * row finds it again; a click on the row reports its batch and position.
 */
class ViewHolder(
    val binding: BatchTextBinding,
    private val itemClickListener: ItemClickListener<BatchInfo>
) {
    init {
        binding.root.tag = this
    }

    fun bind(item: BatchInfo, position: Int, isLast: Boolean) {
        binding.setBatchInfo(item)
        // Only the last row gets batchVisible, which changes its press background.
        binding.setBatchVisible(isLast)
        binding.root.setOnClickListener { itemClickListener.onItemClick(it, position, item) }
        binding.executePendingBindings()
    }
}
