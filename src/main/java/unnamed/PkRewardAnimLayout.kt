/*
 * Places the PK reward animation container in a ConstraintLayout at 137 by 400 dp, pinned to the
 * top and end of the PK info container.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.dp

internal class PkRewardAnimLayout(parent: ConstraintLayout) :
    ViewGroupHolder<ConstraintLayout>(parent) {

    override fun attachView(view: View) {
        view.id = LiveViewIds.pkRewardAnimContainer

        //锚点
        val anchor = LiveViewIds.pkInfoContainer
        // The PK info container is passed first among these ids, before addViewWithAnchor adds the
        // view with the params below.
        view.setAnchorAfterIds(arrayOf(
            anchor,
            LiveViewIds.partyPkMicGroundGroup,
            LiveViewIds.pkFightAnimContainer,
            LiveViewIds.webContainer
        ))

        //明确宽高与位置
        val params = ConstraintLayout.LayoutParams(dp(137), dp(400)).apply {
            topToTop = anchor
            endToEnd = anchor
        }
        container.addViewWithAnchor(view, params)
    }
}
