/*
 * Plugin card that inflates layout_on_mic_status and passes a 60000 timeout to PluginBase. Each
 * bind runs the base bind, then sets the view model as the binding's textModel.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.SingleTextBinding2
import com.netease.cloudmusic.structure.plugin.PluginBase

class OnMicStatusCard(host: Fragment, locator: ViewHost) :
    PluginBase<SingleTextBinding2, LiveRoomViewModel>(locator, host, 60000L) {

    private val hostFragment: Fragment = host

    override fun getLayoutId(): Int
        = LayoutIds6.layout_on_mic_status

    override fun bind(meta: LiveRoomViewModel, force: Boolean) {
        super.bind(meta, force)
        binding?.textModel = meta
    }
}
