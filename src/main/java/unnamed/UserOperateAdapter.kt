/*
 * RecyclerView list adapter for user operate team entries, which compares items with
 * UserOperateTeamDiffCallback. Each row inflates its own binding, and the holder renders the item
 * with its position and the shared click listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.netease.bae.message.databinding.BizUserOperateItemBinding
import com.netease.bae.message.impl.userdetail.meta.UserOperateTeamMeta
import com.netease.bae.message.impl.userdetail.ui.UserOperateHolder

class UserOperateAdapter(private val clickListener: ItemClickListener<UserOperateTeamMeta>) : ListAdapter<UserOperateTeamMeta, UserOperateHolder>(UserOperateTeamDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserOperateHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = BizUserOperateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return UserOperateHolder(binding)
    }

    override fun onBindViewHolder(holder: UserOperateHolder, position: Int) {
        // The same clickListener is passed to every row at bind time.
        holder.render(getItem(position), position, clickListener)
    }
}
