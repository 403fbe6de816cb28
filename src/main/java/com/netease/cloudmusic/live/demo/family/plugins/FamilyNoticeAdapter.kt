/*
 * Backs an adapter view of notice rows. Each row is built from a FamilyNotifyItem through a
 * FamilyNoticeItemVH kept in the row view's tag. setItems replaces the whole list and forces a
 * redraw, and each getView also reports the row's interval through intervalCb.
 */
package com.netease.cloudmusic.live.demo.family.plugins

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.netease.cloudmusic.live.demo.databinding.FamilyNoticeBinding
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotifyItem
import unnamed.LayoutIds5

class FamilyNoticeAdapter(
    private val intervalCb: (Long) -> Unit,
    private val itemClick: ((View, FamilyNotifyItem) -> Unit),
) : BaseAdapter() {

    private val items = ArrayList<FamilyNotifyItem>()
    /**
     * Copies the elements into the private list, so later changes to the caller's list appear only
     * after another setItems call.
     */
    fun setItems(items: List<FamilyNotifyItem>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }
    /**
     * Runs each time the view draws a row, so intervalCb fires once per bind, not once per item.
     * An interval of 3 is passed on as 3000.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // the item's interval is reported in milliseconds
        intervalCb(items[position].interval*1000L)
        // A recycled row already carries its holder in the tag. Only a fresh row is inflated,
        // unattached to the parent, with a new holder.
        val cv = convertView ?: run {
            val binding = DataBindingUtil.inflate<FamilyNoticeBinding>(
                LayoutInflater.from(parent?.context), LayoutIds5.layout_family_notify, parent, false
            )
            val vh = FamilyNoticeItemVH(binding, itemClick)
            vh.itemView.apply {
                tag = vh
            }
        }
        (cv.tag as FamilyNoticeItemVH).bind(items[position])
        return cv
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    /**
     * Ids are positions, so they change meaning whenever setItems replaces the list.
     */
    override fun getItemId(position: Int) = position.toLong()
}
