/*
 * RecyclerView adapter for gift-pack items that tracks one selected position and sizes each cell
 * to a quarter of the list's measured width. It picks a holder class from a view type derived from
 * the item's type and realType. Taps go through itemClick, which selects regular packs holding a
 * Gift before passing the tap on to the caller's listener. Selecting updates selectedPosition,
 * refreshes the old and new rows, pushes the item into the shared selectedItem LiveData and
 * records its id with GiftManager under this source and type.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.heatup.gift.impl.GiftManager
import com.netease.heatup.gift.impl.databinding.GiftItemBinding
import com.netease.heatup.gift.impl.databinding.PackCustomItemBinding
import com.netease.heatup.gift.impl.databinding.PackItemBinding
import com.netease.heatup.gift.impl.databinding.PackOnmicGiftBinding
import com.netease.heatup.gift.impl.databinding.TurnItemBinding
import com.netease.heatup.gift.impl.page.adapter.GiftBaseViewHolder
import com.netease.heatup.gift.impl.page.adapter.GiftViewHolder
import com.netease.heatup.gift.impl.page.adapter.JoinMicGiftViewHolder
import com.netease.heatup.gift.impl.page.adapter.PackCustomViewHolder
import com.netease.heatup.gift.impl.page.adapter.PackViewHolder
import com.netease.heatup.gift.impl.page.adapter.TurnViewHolder
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.Source

class GiftPackAdapter(
    private val type: Int,
    private val selectedItem: MutableLiveData<PackItem>,
    private val rv: RecyclerView,
    private val click: ItemClickListener<PackItem>,
    private val source: Source
) :
    NovaRecyclerView.NovaAdapter<PackItem, GiftBaseViewHolder>() {

    /**
     * -1 means no row is selected; onBindNormalViewHolder compares each position with it to draw
     * the selected state.
     */
    private var selectedPosition = -1

    /**
     * Items that fail the check still reach click but leave the selection unchanged.
     */
    private val itemClick = ItemClickListener<PackItem> { v, position, item ->
        if (item.isRegularPack() && item.packable is Gift) {
            selectItem(item, position, false)
        }
        click.onItemClick(v, position, item)
    }

    /**
     * force re-runs the update even when the position is already selected; selectPosition relies
     * on this to publish the item and last-selected id again.
     */
    private fun selectItem(item: PackItem, position: Int, force: Boolean) {
        if (position != selectedPosition || force) {
            val prev = selectedPosition
            selectedPosition = position
            // 刷新旧的选中的
            notifyItemChanged(prev, position)
            // 刷新新选中的
            notifyItemChanged(position, selectedPosition)
            selectedItem.value = item
            GiftManager.setLastSelectedId(item.id, source.source, type)
        }
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): GiftBaseViewHolder {
        // View types are 10000 plus a code, so subtracting 10000 recovers the code from
        // getNormalItemViewType. For example, type 1 with realType 3 or 4 gives 10003, which maps
        // to PackCustomViewHolder, and 10005 maps to JoinMicGiftViewHolder. Any other code,
        // including 2 or 0, falls through to GiftViewHolder.
        return when (viewType - 10000) {
            // Code 1 comes only from item type 1 with a realType other than 3, 4 or 5.
            1 ->
                return PackViewHolder(
                    PackItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            3,
            4 ->
                return PackCustomViewHolder(
                    PackCustomItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            // Code 100 comes only from items whose type is 100.
            100 ->
                return TurnViewHolder(
                    TurnItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            5 ->
                return JoinMicGiftViewHolder(
                    PackOnmicGiftBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            else ->
                return GiftViewHolder(
                    GiftItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
        }
    }

    /**
     * A negative position clears the selection and pushes null into selectedItem, and an in-range
     * one forces selection. A position at or past the end changes nothing.
     */
    fun selectPosition(position: Int) {
        if (position < 0) {
            val prev = selectedPosition
            selectedPosition = -1
            notifyItemChanged(prev, selectedPosition)
            selectedItem.value = null
        }
        // The range 0..size-1 is empty for an empty list, so nothing gets selected then.
        if (position in 0..getItems().size - 1) {
            val item = getItems()[position]
            selectItem(item, position, true)
        }
    }

    /**
     * Type-1 items are split by realType: 3 and 4 share 10003, 5 gets 10005, and any other
     * realType keeps 10001. Every other item type becomes 10000 + type, so type 2 gives 10002.
     */
    override fun getNormalItemViewType(position: Int) =
            getItem(position).let {
                if (it.type == 1) {
                    when (it.realType) {
                        3, 4 -> {
                            10003
                        }
                        5 -> {
                            10005
                        }
                        else -> {
                            10000 + it.type
                        }
                    }
                } else {
                    10000 + it.type
                }
            }

    override fun onBindNormalViewHolder(holder: GiftBaseViewHolder, position: Int) {
        // Width is recomputed on every bind to fit four cells per row; a list measured at 1080
        // pixels gives 270-pixel cells, and before measurement the width comes out 0.
        holder.itemView.layoutParams.width = (rv.measuredWidth / 4.0f).toInt()
        holder.bind(position, getItem(position), selectedPosition == position, itemClick)
    }
}
