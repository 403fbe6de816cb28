/*
 * Lets DiffUtil compare KAbsModel items by passing both the identity check and the content check
 * to the old item's own areItemsTheSame and areContentsTheSame.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

import com.netease.cloudmusic.common.framework.KAbsModel

class KAbsModelDiffCallback : DiffUtil.ItemCallback<KAbsModel>() {
    override fun areItemsTheSame(oldItem: KAbsModel, newItem: KAbsModel): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: KAbsModel, newItem: KAbsModel): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

}
