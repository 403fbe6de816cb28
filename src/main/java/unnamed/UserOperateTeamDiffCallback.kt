/*
 * DiffUtil item callback that leaves both identity and content checks to UserOperateTeamMeta's own
 * areItemsTheSame and areContentsTheSame, called on the old item.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.netease.bae.message.impl.userdetail.meta.UserOperateTeamMeta

class UserOperateTeamDiffCallback : DiffUtil.ItemCallback<UserOperateTeamMeta>() {
    override fun areContentsTheSame(oldItem: UserOperateTeamMeta, newItem: UserOperateTeamMeta) = oldItem.areContentsTheSame(newItem)

    override fun areItemsTheSame(oldItem: UserOperateTeamMeta, newItem: UserOperateTeamMeta) = oldItem.areItemsTheSame(newItem)

}
