/*
 * Adapts a private list of GiftTarget entries to a RecyclerView and gives each row a TargetHolder.
 * After a holder toggles its target, the adapter redraws that row and passes the whole list to
 * onTargetsChanged. selectAll and setTargets redraw every row.
 */
package com.netease.heatup.gift.impl.top

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.heatup.gift.impl.databinding.TargetItemBinding
import com.netease.heatup.gift.impl.meta.GiftTarget
import unnamed.ItemListAdapter

class TargetAdapter(private val liveRoomId: String?,
                    val onTargetsChanged: ((List<GiftTarget>) -> Unit)?)
    : ItemListAdapter<GiftTarget, TargetHolder>() {
    private val targets = mutableListOf<GiftTarget>()

    /**
     * Returns the live backing list, not a copy, so callers see later selection changes.
     */
    override fun getItems(): List<GiftTarget> {
        return targets
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetHolder {
        val binding = TargetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TargetHolder(binding) {
            notifyItemChanged(targets.indexOf(it))
            onTargetsChanged?.invoke(targets)
        }
    }

    override fun getItemCount(): Int = targets.size

    override fun onBindViewHolder(holder: TargetHolder, position: Int) {
        holder.bind(getTargetAt(position), position, liveRoomId)
    }

    private fun getTargetAt(position: Int): GiftTarget? {
        // Positions outside the list give null, which TargetHolder.bind ignores.
        return if (position < 0 || position >= items.size) null else items[position]
    }

    fun selectAll(select: Boolean) {
        targets.forEach {
            // Self entries are flagged too; callers that care filter them out by profile.isMe.
            it.selected = select
        }
        notifyDataSetChanged()
    }

    fun setTargets(targets: List<GiftTarget>?) {
        // Keeps its own list of the given objects, so the caller's list can change without
        // affecting the adapter, though the GiftTarget objects themselves are shared.
        this.targets.clear()
        targets?.also {
            this.targets.addAll(it)
            notifyDataSetChanged()
        }
    }
}
