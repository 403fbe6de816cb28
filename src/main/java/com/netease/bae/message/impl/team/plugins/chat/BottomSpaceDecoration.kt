/*
 * Adds a fixed 20 dp bottom offset under every item of the RecyclerView it decorates, converting
 * dp to pixels on each layout pass.
 */
package com.netease.bae.message.impl.team.plugins.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.DimensionUtils

class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = DimensionUtils.dpToPx(20f)
    }
}
