package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.UiKt

class PkInfoContainerBinder(parent: ConstraintLayout) : ConstraintLayoutFactory(parent) {
    override fun attachView(view: View) {
        view.id = ViewIds.pkInfoContainer
        addToGroups(view, arrayOf(ViewIds.partyPkMicGroundGroup))
        linkToViews(view, arrayOf(ViewIds.pkFightAnimContainer, ViewIds.pkRewardAnimContainer))
        addView(
            container,
            view,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ViewIds.statusBarGuideline
                topMargin = UiKt.dp(105)
                marginStart = UiKt.dp(20)
                marginEnd = UiKt.dp(20)
            }
        )
    }
}
