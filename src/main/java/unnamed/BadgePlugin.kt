package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FlipperBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * The speaking wave of a mic seat. Its size follows the seat's voice volume, set with
 * [setProgress].
 */
class BadgePlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<FlipperBinding, LiveRoomViewModel>(locator, host, 0L, false) {

    /**
     * Kept so a later bind applies the last volume.
     */
    private var progress = 0f

    override fun getLayoutId(): Int
        = LayoutIds5.layout_mic_volume

    override fun onMetaChanged(meta: LiveRoomViewModel, force: Boolean) {
        super.onMetaChanged(meta, force)
        binding?.setInfo(meta)
        binding?.setRatio(progress)
    }

    fun setProgress(value: Float) {
        progress = value
        binding?.setRatio(value)
    }
}
