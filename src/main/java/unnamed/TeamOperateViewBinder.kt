/*
 * Adds the team-operate view below the sign layout, stretched across the user detail container.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class TeamOperateViewBinder(parent: ConstraintLayout) : ConstraintLayoutFactory(parent) {
    override fun attachView(view: View) {
        view.id = ViewIds.teamOperateContainer
        // A width of 0 with start and end constraints makes the view match its constraints and
        // fill userDetailContainer's width.
        val lp = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        lp.bottomToBottom = ViewIds.userDetailContainer
        lp.startToStart = ViewIds.userDetailContainer
        lp.endToEnd = ViewIds.userDetailContainer
        lp.topToBottom = ViewIds.sign_layout
        container.addView(view, lp)
    }

}
