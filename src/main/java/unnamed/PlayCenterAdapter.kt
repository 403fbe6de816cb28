/*
 * Shows GameCenterShowDto items in a RecyclerView through ListAdapter, with
 * GameCenterShowDiffCallback computing list updates. Each item's own viewType picks the holder: 3
 * gets PlayCenterSwitchHolder and any other value gets PlayCenterItemHolder. Both holders are
 * inflated from the same layout. Binding passes the item, its position and the shared click
 * listener to the holder's render.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView.NovaViewHolder
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterItemHolder
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterSwitchHolder
import com.netease.cloudmusic.live.demo.databinding.PlayCenterItemBinding

class PlayCenterAdapter constructor(private val clickListener: ItemClickListener<GameCenterShowDto>) :
    ListAdapter<GameCenterShowDto, NovaViewHolder>(GameCenterShowDiffCallback()) {

    override fun onBindViewHolder(holder: NovaViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        if (holder is PlayCenterSwitchHolder) {
            holder.render(getItem(position), position, clickListener)
        } else if (holder is PlayCenterItemHolder) {
            holder.render(getItem(position), position, clickListener)
        }
    }

    /**
     * Both branches inflate the same layout without attaching it, because RecyclerView adds the
     * view itself. Only the holder class differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NovaViewHolder {
        // view type 3 is the switch item
        return if (viewType == 3) {
            val binding =
                PlayCenterItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds5.layout_play_center_item, parent, false)
                )
            PlayCenterSwitchHolder(binding)
        } else {
            val showBinding =
                PlayCenterItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds5.layout_play_center_item, parent, false)
                )
            PlayCenterItemHolder(showBinding)
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Items meant to show as the switch must carry viewType 3.
        return getItem(position).viewType
    }
}
