/*
 * Plugin bound to SingleImageBinding2 that supplies layout_rtc_reconnecting as its layout and is
 * built with lazy set to false.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.SingleImageBinding2
import com.netease.cloudmusic.structure.plugin.PluginBase

class RtcReconnectingPlugin(locator: ViewHost, host: Fragment) :
    PluginBase<SingleImageBinding2, Any>(locator, host, lazy = false) {
    override fun getLayoutId(): Int {
        return LayoutIds5.layout_rtc_reconnecting
    }
}
