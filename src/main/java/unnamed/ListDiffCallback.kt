/*
 * Tells DiffUtil how two UserOperateMeta lists differ: items match by id, and a matched pair
 * counts as unchanged only when equals holds.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

internal class ListDiffCallback(
    private val oldList: List<UserOperateMeta>,
    private val newList: List<UserOperateMeta>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    /**
     * DiffUtil calls this only for pairs already matched by id.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
