/*
 * Feeds a list of Bucket entries to an AdapterView: getView takes a row's BucketItemHolder from
 * the recycled view's tag when present, otherwise inflates BucketInfoItemBinding and builds a new
 * holder, then binds the bucket at that position.
 */
package com.netease.appcommon.picker.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.netease.appcommon.databinding.BucketInfoItemBinding
import com.netease.appcommon.picker.meta.Bucket
import unnamed.BucketItemHolder
import unnamed.ItemClickListener

class BucketAdapter(
    private var list: List<Bucket>,
    private var onItemClickListener: ItemClickListener<Bucket>
) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: BucketItemHolder
        val view: View
        // A recycled view without a tag cannot supply a holder, so it is handled like a fresh row
        // and a new binding is inflated.
        if (convertView == null || convertView.tag == null) {
            val binding = BucketInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = BucketItemHolder(binding, onItemClickListener)
            view = holder.binding.root
        } else {
            holder = convertView.tag as BucketItemHolder
            view = convertView
        }

        val bucket = getItem(position) as Bucket
        // The holder is told whether this is the final row; with five buckets only position 4 gets
        // true.
        val isLast = position == count - 1
        holder.bind(bucket, position, isLast)
        return view
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }
}
