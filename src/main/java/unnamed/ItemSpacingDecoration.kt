/*
 * Adds horizontal gaps around list items: 18dp before the first item, 12dp between items and 18dp
 * after the last. The sides are mirrored in right-to-left layouts.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.dp

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Without an adapter, itemCount is -1, so no position matches the last-item case.
        val itemCount = parent.adapter?.itemCount ?: -1
        if (RtlUtils.isRtl()) {
            // Position 0 is tested first, so a single-item list gets only the leading 18dp and no
            // trailing gap.
            when (parent.getChildAdapterPosition(view)) {
                0 -> outRect.right = dp(18)
                itemCount - 1 -> {
                    outRect.right = dp(12)
                    outRect.left = dp(18)
                }
                else -> outRect.right = dp(12)
            }
        } else {
            when (parent.getChildAdapterPosition(view)) {
                0 -> outRect.left = dp(18)
                itemCount - 1 -> {
                    outRect.left = dp(12)
                    outRect.right = dp(18)
                }
                else -> outRect.left = dp(12)
            }
        }
    }
}
