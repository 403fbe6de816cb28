/*
 * Item decoration that adds a 10-pixel bottom gap under every RecyclerView row, after applying the
 * base class offsets.
 */
package com.netease.cloudmusic.mock.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = 10
    }
}
