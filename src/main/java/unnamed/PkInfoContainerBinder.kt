/*
 * Places the PK info container in a ConstraintLayout at full width with 20dp side margins below
 * the status bar guideline, and records the view ids it is anchored after and before.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.dp

class PkInfoContainerBinder(parent: ConstraintLayout) : ConstraintLayoutFactory(parent) {
    override fun attachView(view: View) {
        view.id = ViewIds.pkInfoContainer
        // The anchor ids are set on the view before addViewWithAnchor, which receives the view
        // with them already in place.
        view.setAnchorAfterIds(arrayOf(ViewIds.partyPkMicGroundGroup))
        view.setAnchorBeforeIds(arrayOf(ViewIds.pkFightAnimContainer, ViewIds.pkRewardAnimContainer))
        container.addViewWithAnchor(
            view,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ViewIds.statusBarGuideline
                // The offset is measured from the status bar guideline, not from the parent's top.
                topMargin = dp(105)
                marginStart = dp(20)
                marginEnd = dp(20)
            }
        )
    }
}
