/*
 * Adds a view to the parent ConstraintLayout with a fixed id, anchor ordering and constraints. The
 * view spans from the status bar guideline's top to the mic ground group's bottom, and
 * horizontally matches pkInfoContainer.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class PkFightAnimLayout(parent: ConstraintLayout) :
    ViewGroupHolder<ConstraintLayout>(parent) {
    override fun attachView(view: View) {
        view.id = ViewIds5.pkFightAnimContainer

        view.setAnchorAfterIds(arrayOf(
            ViewIds5.pkInfoContainer,
            ViewIds5.partyPkMicGroundGroup
        ))
        view.setAnchorBeforeIds(arrayOf(ViewIds5.pkRewardAnimContainer))

        // MATCH_CONSTRAINT sizes make the width and height fill the space between the four
        // constraints set below.
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )

        lp.topToTop = ViewIds5.statusBarGuideline
        lp.bottomToBottom = ViewIds5.partyPkMicGroundGroup
        lp.startToStart = ViewIds5.pkInfoContainer
        lp.endToEnd = ViewIds5.pkInfoContainer

        container.addViewWithAnchor(view, lp)
    }
}
