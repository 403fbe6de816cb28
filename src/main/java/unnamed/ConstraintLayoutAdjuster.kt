/*
 * Places a view between fixed guidelines and sibling views inside a ConstraintLayout, then adds it
 * to the container. Its styling differs when source is 2.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.dp

class ConstraintLayoutAdjuster(root: ConstraintLayout, private val source: Int) :
    ViewGroupHolder<ConstraintLayout>(root) {

    /**
     * The view's layoutParams must already be ConstraintLayout.LayoutParams, or the cast throws
     * before anything is added.
     */
    override fun attachView(view: View) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = ViewIds3.statusBarGuideline
            bottomToBottom = ViewIds3.topGuideline
            startToEnd = ViewIds3.msg_detail_back
            endToStart = ViewIds3.msg_detail_right_container
            // Any source other than 2 gets a 31 dp start margin. Source 2 gets no margin and
            // instead takes a background whose first two corner radii are 16 and last two are 0.
            if (source != 2) {
                marginStart = dp(31)
            }
        }

        if (source == 2) {
            view.background = GradientBuilder().withCorner(
                CornerRadius.Corners(
                    16f, 16f, 0f, 0f
                )
            ).build()
        }
        container.addView(view)
    }

}
