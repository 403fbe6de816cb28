package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.netease.play.gift.meta.PackItem

/**
 * Diffs two gift or pack lists: rows are the same item when their ids match, and unchanged when
 * the items are equal.
 */
class GiftDiffCallback(
    private val oldList: List<PackItem>,
    private val newList: List<PackItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
