package unnamed

import android.view.View
import android.widget.LinearLayout

import com.netease.cloudmusic.utils.dp

/**
 * Puts the reward slot view into the room's slot column: after the gift slots and before the
 * level-enter view, with a 6dp gap below.
 */
class RewardSlotAdapter(container: LinearLayout) : ViewGroupHolder<LinearLayout>(container) {
    override fun attachView(view: View) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = dp(6)
        // Fixed id so the level-enter view can name this view as its anchor.
        view.id = R.id.roomRewardSlotContainer
        view.setAnchorAfterIds(arrayOf(R.id.roomSlotContainer))
        view.setAnchorBeforeIds(arrayOf(R.id.levelEnterContainer))
        container.addViewWithAnchor(view, params)
    }
}
