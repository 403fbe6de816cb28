/*
 * Plugin that shows layout_mic_hitking and, each time meta is bound, hands the room view model to
 * the binding after the base class handles it.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.netease.cloudmusic.live.demo.databinding.ItemImageBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class MicHitKingPlugin(private val host: Fragment, locator: ViewHost) : PluginBase<ItemImageBinding, LiveRoomViewModel>(locator, host, 60000L, false) {

    override fun getLayoutId(): Int {
        return R.layout.layout_mic_hitking
    }

    override fun bindMeta(meta: LiveRoomViewModel, isInit: Boolean) {
        super.bindMeta(meta, isInit)
        // With no binding yet, the item is simply not set.
        getBinding()?.setItem(meta)
    }
}
