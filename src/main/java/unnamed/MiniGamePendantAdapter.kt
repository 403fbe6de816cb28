/*
 * Shows GameCenterShowDto items in a RecyclerView. It inflates the pendant item layout for each
 * view holder and leaves binding to the holder. The adapter keeps its own copy of the list, and
 * replaceItems swaps that copy out as a whole.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.LayoutMiniGamePendantItemBinding
import com.netease.cloudmusic.live.demo.minigame.index.ui.MiniGamePendantViewHolder
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto

class MiniGamePendantAdapter(private val context: Context) : RecyclerView.Adapter<MiniGamePendantViewHolder>() {

    private val items = mutableListOf<GameCenterShowDto>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniGamePendantViewHolder {
        // The view is inflated with attachToRoot false so that RecyclerView attaches it itself.
        // The adapter's own context is used, not the parent's.
        return MiniGamePendantViewHolder(LayoutMiniGamePendantItemBinding.bind(LayoutInflater.from(context).inflate(LayoutIds.layout_mini_game_pendant_item, parent, false)))
    }

    override fun onBindViewHolder(holder: MiniGamePendantViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun replaceItems(new: List<GameCenterShowDto>) {
        // Entries are copied in, so later changes to the caller's list do not show until the next
        // call.
        items.clear()
        items.addAll(new)
        // Every row is refreshed, because no per-item diff is computed.
        notifyDataSetChanged()
    }
}
