/*
 * Base view holder whose subclasses show one text item at a position, with its checked state and
 * click listener.
 */
package com.netease.cloudmusic.bottom

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemClickListener
import unnamed.TextDisplayModel

abstract class AbsHolder(root: View) : RecyclerView.ViewHolder(root) {
    abstract fun bindItem(
        position: Int,
        item: TextDisplayModel,
        isChecked: Boolean,
        clickListener: ItemClickListener<TextDisplayModel>?
    )
}
