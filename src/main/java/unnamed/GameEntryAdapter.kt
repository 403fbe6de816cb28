/*
 * RecyclerView adapter that lists game center entries. setItems replaces the backing list and
 * refreshes the view. onCreateViewHolder inflates a PictureGameEntryBinding for each holder.
 * onBindViewHolder hands the DTO at that position to GameEntryHolder.bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.PictureGameEntryBinding
import com.netease.cloudmusic.live.demo.liveroom.holder.GameEntryHolder
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto

internal class GameEntryAdapter : RecyclerView.Adapter<GameEntryHolder>() {

    private val items = ArrayList<GameCenterShowDto>()

    override fun onBindViewHolder(holder: GameEntryHolder, position: Int) {

        holder.bind(items[position])

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameEntryHolder {
        return GameEntryHolder(
            PictureGameEntryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the elements into its own list, so later changes to the caller's list are not seen,
     * and then redraws every row.
     */
    fun setItems(list: List<GameCenterShowDto>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

}
