/*
 * Adds the sign layout to a ConstraintLayout at full width and 18 dp height, between the nickname
 * above and the team operate container below.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics

internal class SignLayoutConstraint(parent: ConstraintLayout) :
    ConstraintLayoutFactory(parent) {

    override fun attachView(view: View) {
        view.id = ViewIds.sign_layout

        // Each dp value is converted with applyDimension and rounded by adding 0.5 before
        // truncation; at density 2.75, 18 dp gives 49.5, plus 0.5 is 50.
        val lp = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18F,
                appDisplayMetrics
            ) + 0.5f).toInt()
        )

        lp.topToBottom = ViewIds.nickname
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToTop = ViewIds.teamOperateContainer
        // A bias of 0 keeps the view at the top of the space between the nickname and the
        // container below.
        lp.verticalBias = 0f
        lp.topMargin = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            14F,
            appDisplayMetrics
        ) + 0.5f).toInt()
        lp.bottomMargin = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20F,
            appDisplayMetrics
        ) + 0.5f).toInt()
        lp.goneBottomMargin = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20F,
            appDisplayMetrics
        ) + 0.5f).toInt()

        container.addView(view, lp)
    }
}
