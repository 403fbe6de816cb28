/*
 * Adds a view to the held ConstraintLayout as a full-width, wrap-height bar pinned to the parent's
 * bottom and start, with a bottom margin of dp(20).
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.dp

class BottomBarAttacher(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
    /**
     * Each call builds fresh layout params, so any params already set on the view are not used.
     */
    override fun attachView(view: View) {
        container.addView(
            view,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = dp(20)
            })
    }
}
