package com.netease.cloudmusic.live.demo.sticker.plugins

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.dp

internal class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapter position of the item; with four columns, items 0 to 3
        // get no top gap.
        val position = parent.getChildAdapterPosition(view)
        //垂直间距
        val row = position / 4
        outRect.top = if (row == 0) 0 else dp(10)
        //水平间距
        outRect.left = dp(20)
        outRect.right = dp(20)
        outRect.bottom = dp(10)
    }
}
