/*
 * Backs a list of family entry icons with a ListView-style adapter and reuses inflated views
 * through an EntryViewHolder stored in the view tag. setItems replaces the whole list and triggers
 * a redraw. Each getView reports the item's interval to intervalCb before binding.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotifyItem
import unnamed.LayoutIds5

class FamilyTeamEntryAdapter(
    private val intervalCb: (Long) -> Unit,
    private val itemClick: (View, FamilyNotifyItem) -> Unit,
) : BaseAdapter() {

    private val items = mutableListOf<FamilyNotifyItem>()

    /**
     * Clears and then copies, so later changes to the passed list do not affect the adapter.
     */
    fun setItems(new: List<FamilyNotifyItem>) {
        items.clear()
        items.addAll(new)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Fires on every getView, including rebinds of the same position; the interval is
        // multiplied by 1000, so 3 is reported as 3000.
        intervalCb(items[position].interval * 1000L)
        val itemView: View = convertView ?: run {
            LayoutInflater.from(parent?.context).inflate(
                LayoutIds5.layout_family_entry_item,
                parent,
                false
            )
        }

        // a recycled view without a holder tag is returned unbound
        val holder = if (convertView == null) {
            EntryViewHolder(
                itemView,
                itemClick
            ).also {
                itemView.tag = it
            }
        } else {
            itemView.tag as? EntryViewHolder
        }
        val entryItem = getItem(position) as? FamilyNotifyItem
        holder?.bind(position, entryItem)
        return itemView
    }

}
