/*
 * Adds a fixed 20 dp gap beneath each item of the RecyclerView it decorates.
 */
package com.netease.bae.message.impl.detail.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.DimensionUtils

class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the bottom inset is replaced after the default offsets are set, and dp is converted
        // to pixels for the current density on each call.
        outRect.bottom = DimensionUtils.dpToPx(20.0f)
    }
}
