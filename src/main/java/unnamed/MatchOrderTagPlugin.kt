/*
 * A LiveMiniPlugin that shows a match-order floating panel inside the container given by the base
 * plugin. The presenter is created on the first show and reused after that. release hides it and
 * drops it, so the next show builds a new one. The delay, tag key, offset, gravity and content
 * height are fixed values returned to the base plugin.
 */
package unnamed

import android.widget.FrameLayout
import com.netease.bae.home.impl.match.order.MatchOrderFloatingPresenter
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.livemini.LiveMiniPlugin
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.cloudmusic.utils.dp

class MatchOrderTagPlugin : LiveMiniPlugin() {
    private var orderPanel: MatchOrderFloatingPresenter? = null
    private val orderHolder = LifecycleHolder()

    override fun release() {
        orderPanel?.hide(null)
        orderPanel = null
    }

    override fun getDelay(): Long {
        return 10000
    }

    override fun getTagKey() = "match_order_tag"
    override fun getTagOffset() = 20.dp()
    override fun getTagGravity(): Int = 0
    /**
     * Screen height minus 180dp and the navigation bar height, both measured against the
     * application context.
     */
    override fun getContentHeight() = DimensionUtils.getScreenHeightWithCheckFullScreen(ApplicationWrapper.getInstance()) - (180.dp() + NeteaseMusicUtils.getNavBarHeight(ApplicationWrapper.getInstance()))

    override fun show() {
        // With no container yet, show does nothing and the presenter is not created.
        val group: FrameLayout = getContainer() ?: return
        if (orderPanel == null) {
            orderPanel = MatchOrderFloatingPresenter(orderHolder, ViewGroupHolder(group))
        }

        // Defers showing until the container's queued work has run; the safe call skips it if
        // release cleared the panel in between.
        group.post {
            orderPanel?.show("")
        }
    }
}
