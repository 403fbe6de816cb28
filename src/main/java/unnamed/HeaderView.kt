package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.header.LiveRoomHeaderPresenter

/**
 * The room header. It builds the header plugin in the place the factory gives for it; the plugin
 * shows itself once built.
 */
class HeaderView(host: Fragment, factory: ViewHostFactory) {

    private val header = LiveRoomHeaderPresenter(host, factory.create(LiveRoomHeaderPresenter::class.java))
}
