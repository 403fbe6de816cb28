/*
 * Adds a view to a ConstraintLayout, pinned to the parent's bottom and start edges, with full
 * width and wrap-content height.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.dp

internal class BottomAnchoredAttacher(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
    override fun attachView(view: View) {
        // The margins set below apply on top of these size and constraint settings, and each
        // margin value first goes through dp().
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        lp.apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = 38.dp()
            marginEnd = 32.dp()
            marginStart = 32.dp()
        }

        container.addView(view, lp)
    }
}
