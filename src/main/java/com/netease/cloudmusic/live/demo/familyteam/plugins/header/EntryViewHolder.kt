/*
 * Shows a FamilyNotifyItem's icon in an item view's image and forwards image clicks, with the
 * item, to the supplied callback.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.header

import android.view.View
import android.widget.ImageView
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotifyItem
import unnamed.ViewIds5

class EntryViewHolder(val itemView: View, private val clicker: (View, FamilyNotifyItem) -> Unit) {

    private val imageView by lazy {
        itemView.findViewById<ImageView>(ViewIds5.imgFamilyEntryItem)
    }

    fun bind(pos: Int, item: FamilyNotifyItem?) {
        // A null item leaves the view's previous icon and click listener in place.
        if (item == null) return
        imageView.setImageResource(item.iconRes)
        imageView.setOnClickListener { clicker(it, item) }
    }
}
