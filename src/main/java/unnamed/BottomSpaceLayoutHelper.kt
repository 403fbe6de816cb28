/*
 * Adds views to a ConstraintLayout at wrap-content size. Each view's bottom is anchored to the top
 * of ViewIds.space, and its end to the start of ViewIds.space2.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class BottomSpaceLayoutHelper(root: ConstraintLayout) :
    ViewGroupHolder<ConstraintLayout>(root) {

    override fun attachView(view: View) {
        val param = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // 底部约束到space的顶部
            bottomToTop = ViewIds.space
            // 结束部分约束到第二个space的起始
            endToStart = ViewIds.space2
        }

        container.addView(view, param)
    }
}
