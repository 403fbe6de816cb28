package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.ImageActionBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * The VIP icon shown at the corner of a seated VIP user's mic seat.
 */
class GiftPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<ImageActionBinding, LiveRoomViewModel>(locator, host, 0L, false) {

    override fun getLayoutId(): Int
        = LayoutIds5.layout_mic_user_vip_icon

    override fun onMetaChanged(meta: LiveRoomViewModel, force: Boolean) {
        super.onMetaChanged(meta, force)
        binding?.setStickerInfo(meta)
    }
}
