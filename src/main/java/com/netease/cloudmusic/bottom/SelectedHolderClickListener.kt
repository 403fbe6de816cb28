/*
 * Click listener that passes the clicked view, position and item to an optional ItemClickListener,
 * and does nothing when it is null.
 */
package com.netease.cloudmusic.bottom

import android.view.View
import unnamed.ItemClickListener
import unnamed.TextDisplayModel

internal class SelectedHolderClickListener constructor(
    private val listener: ItemClickListener<TextDisplayModel>?,
    private val position: Int,
    private val meta: TextDisplayModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener?.onItemClick(view, position, meta)
    }

}
