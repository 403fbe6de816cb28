/*
 * Places a wrap-content floating view in the container's bottom-end corner, 165dp above the bottom
 * edge and 20dp in from the end edge.
 */
package com.netease.bae

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory

class FloatingViewAttacher(container: ConstraintLayout) :
    ConstraintLayoutFactory(container) {
    override fun attachView(view: View) {
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Both constraints point at the parent, so the margins are measured from the container's
        // own edges.
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomMargin = dp(165)
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.marginEnd = dp(20)
        container.addView(view, lp)
    }
}
