/*
 * Binds IntimacyMeta items into IntimacyItemViewHolder rows of a NovaRecyclerView, inflating a new
 * binding for each created holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.bae.message.databinding.IntimacyItemBinding
import com.netease.bae.message.impl.session.item.intimacy.IntimacyItemViewHolder
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView

class IntimacyAdapter : NovaRecyclerView.NovaAdapter<IntimacyMeta, IntimacyItemViewHolder>() {
    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): IntimacyItemViewHolder {
        return IntimacyItemViewHolder(
            IntimacyItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindNormalViewHolder(holder: IntimacyItemViewHolder, position: Int) {
        val data = getItem(position)
        // A null item at this position leaves the holder showing its previous binding.
        data?.let { holder.bind(it) }
    }
}
