package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.bottom.NormalBottomPlugin

/**
 * The room's bottom bar: builds the bottom plugin in the given place and shows it.
 */
class BottomBarView(host: Fragment, locator: ViewHost) {

    private val bottom = NormalBottomPlugin(host, locator).apply {
        showOrHide(true)
    }
}
