package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta

/**
 * One fight record is one attack: rows are the same record when the pk and attack ids match, and
 * unchanged when the records are equal.
 */
class PkFightDiffCallback : DiffUtil.ItemCallback<PkGroundFightMeta>() {

    override fun areItemsTheSame(oldItem: PkGroundFightMeta, newItem: PkGroundFightMeta): Boolean {
        return oldItem.pkId == newItem.pkId && oldItem.atkId == newItem.atkId
    }

    override fun areContentsTheSame(oldItem: PkGroundFightMeta, newItem: PkGroundFightMeta): Boolean {
        return oldItem == newItem
    }
}
