/*
 * DiffUtil callback for GameCenterShowDto that hands both identity and content comparison to the
 * DTO's own methods. Each is called on the old item with the new one as argument.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto

class GameCenterShowDiffCallback : DiffUtil.ItemCallback<GameCenterShowDto>() {

    override fun areItemsTheSame(oldItem: GameCenterShowDto, newItem: GameCenterShowDto): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: GameCenterShowDto, newItem: GameCenterShowDto): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
