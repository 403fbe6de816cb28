package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineListPlugin

class OnlineListPresenterFactory {

    /**
     * The plugin receives the binding's overlayContainer wrapped in a ViewGroupHolder, together
     * with the host fragment.
     */
    fun create(host: Fragment, binding: LiveInfoLayoutBinding): OnlineListPlugin {
        val container = binding.onlineListPlugin
        return OnlineListPlugin(binding, ViewGroupHolder(container), host)
    }
}
