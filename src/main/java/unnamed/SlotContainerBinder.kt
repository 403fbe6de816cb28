/*
 * Adds views to a LinearLayout at wrap-content size with a 6dp bottom margin, giving each added
 * view the roomSlotContainer id and two anchor ids before adding it through addViewWithAnchor.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout

import com.netease.cloudmusic.utils.dp

class SlotContainerBinder(container: LinearLayout) : ViewGroupHolder<LinearLayout>(container) {
    override fun attachView(view: View) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = dp(6)
        view.id = R.id.roomSlotContainer
        view.setAnchorBeforeIds(arrayOf(R.id.roomRewardSlotContainer, R.id.levelEnterContainer))
        container.addViewWithAnchor(view, params)
    }
}
