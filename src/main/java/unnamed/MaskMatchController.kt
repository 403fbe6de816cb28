package unnamed

import android.widget.FrameLayout
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.livemini.LiveMiniPlugin
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.cloudmusic.utils.dp

/**
 * Puts the mask match floating tag on the current screen while a mask match goes on in the
 * background, so the user can go back to the chat.
 */
class MaskMatchController : LiveMiniPlugin() {
    private var floating: MaskMatchFloatingPlugin? = null
    private val floatingHolder = LifecycleHolder()

    override fun release() {
        floating?.release()
        floating = null
    }

    override fun getDelay(): Long {
        return 0
    }

    override fun getTagKey() = "mask_match_tag"
    override fun getTagOffset() = 20.dp()

    /**
     * The end side, so the tag does not cover the match order tag on the start side.
     */
    override fun getTagGravity(): Int = 1

    override fun getContentHeight() = DimensionUtils.getScreenHeightWithCheckFullScreen(ApplicationWrapper.getInstance()) - (180.dp() + NeteaseMusicUtils.getNavBarHeight(ApplicationWrapper.getInstance()))

    override fun show() {
        val group: FrameLayout = getContainer() ?: return
        if (floating == null) {
            floating = MaskMatchFloatingPlugin(floatingHolder, ViewGroupHolder(group))
        }
        group.post {
            floating?.showOrHide(true)
        }
    }
}
