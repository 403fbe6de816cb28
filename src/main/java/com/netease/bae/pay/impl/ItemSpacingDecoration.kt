/*
 * Gives each laid-out channel row a 12 dp gap above it and a 20 dp gap on the left and right,
 * which RecyclerView adds around the child's bounds.
 */
package com.netease.bae.pay.impl

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp

// Adds top and horizontal spacing around each channel item.
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildLayoutPosition(view)
        // Views with no layout position report a negative value and get no spacing.
        if (pos < 0) return
        outRect.top = dp(12)
        // Turns 20 dp into pixels and rounds to the nearest by adding 0.5 before truncating; at
        // density 2.625 that is 52.5 + 0.5 = 53 px.
        outRect.left =
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics)
                    + 0.5f).toInt()
        outRect.right =
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics)
                    + 0.5f).toInt()
    }
}
