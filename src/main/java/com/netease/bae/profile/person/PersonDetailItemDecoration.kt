package com.netease.bae.profile.person

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.DimensionUtils

/**
 * Leaves a 12dp gap under every row of the person list but the last.
 */
class PersonDetailItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.bottom = if (position in 0 until count - 1) DimensionUtils.dpToPx(12f) else 0
    }
}
