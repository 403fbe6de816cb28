/*
 * Feeds BatchInfo entries to an Android adapter view. Each row gets a ViewHolder that wraps an
 * inflated BatchTextBinding and the shared click listener, and the holder is bound to the entry,
 * its index and whether it is the last row.
 */
package com.netease.heatup.gift.impl.panel.dropdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.netease.heatup.gift.impl.databinding.BatchTextBinding
import com.netease.play.gift.meta.BatchInfo

import unnamed.ItemClickListener
import unnamed.ViewHolder

internal class BucketAdapter(
    private var batches: List<BatchInfo>,
    private var itemClickListener: ItemClickListener<BatchInfo>
) : BaseAdapter() {

    override fun getCount(): Int = batches.size

    override fun getItem(position: Int): Any = batches[position]

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        var viewHolder: ViewHolder
        // A recycled view is reused only when its tag is non-null; otherwise a new binding is
        // inflated, unattached to parent.
        if (view == null || view.tag == null) {
            viewHolder = ViewHolder(
                BatchTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), itemClickListener
            )
            view = viewHolder.binding.root
        } else {
            viewHolder = view.tag as ViewHolder
        }
        // The flag is true only for the final row, for example position 4 of 5 entries.
        viewHolder.bind(getItem(position) as BatchInfo, position, position == count - 1)
        return view
    }
}
