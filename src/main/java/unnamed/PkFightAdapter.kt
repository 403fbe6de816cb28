/*
 * Shows PkGroundFightMeta items in a RecyclerView. ListAdapter diffs submitted lists with
 * PkFightDiffCallback. Each row is inflated from layout_item_pk_fight and handed to
 * PkFightViewHolder with its position and the shared click listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.netease.cloudmusic.live.demo.databinding.PkFightItemBinding
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightViewHolder
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta

class PkFightAdapter(private val clicker: ItemClickListener<PkGroundFightMeta>) :
    ListAdapter<PkGroundFightMeta, PkFightViewHolder>(PkFightDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PkFightViewHolder {
        val binding = PkFightItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(LayoutIds2.layout_item_pk_fight, parent, false)
        )
        return PkFightViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PkFightViewHolder, position: Int) {
        holder.bind(getItem(position), position,clicker)
    }

}
