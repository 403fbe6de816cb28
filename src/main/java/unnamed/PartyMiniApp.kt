/*
 * Mini app keyed "party". On attach it wraps its container and shows a floating plugin owned by
 * the room detail view model; on release it frees that plugin.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.livemini.MiniApp
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.cloudmusic.utils.dp

class PartyMiniApp : MiniApp() {

    private var view: FloatingDynamicPlugin? = null

    override fun getKey(): String {
        return "party"
    }

    override fun getType(): Long {
        return 10001
    }

    override fun attach() {
        val container = getContainer() ?: return
        // The plugin is created once, and repeated attach calls reuse it until release clears it.
        if (view == null) {
            // Without an active activity no plugin is made, and view stays null so a later attach
            // tries again.
            view = if (ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity != null) {
                RoomDetailViewModel.instance().let {
                    FloatingDynamicPlugin(it.miniOwner, ViewGroupHolder(container)).also { plugin ->
                        plugin.showOrHide(true)
                    }
                }
            } else {
                null
            }
        }
    }

    override fun release() {
        view?.release()
        view = null
    }

    override fun getGravity(): Int {
        return 0
    }

    override fun getStrokeWidth(): Int {
        return 1.dp()
    }

    override fun getHeight(): Int {
        // Screen height minus 200dp and the navigation bar. For example, if 200.dp() is 600 and
        // the nav bar is 120, a 2000 screen height gives 1280.
        return DimensionUtils.getScreenHeightWithCheckFullScreen(ApplicationWrapper.getInstance()) - (200.dp() + NeteaseMusicUtils.getNavBarHeight(ApplicationWrapper.getInstance()))
    }
}
