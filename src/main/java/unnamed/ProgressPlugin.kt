/*
 * Plugin that binds live room data and a scale value into its layout binding. The last progress is
 * stored so that each meta change applies it again.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.netease.cloudmusic.live.demo.databinding.UserCoverBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class ProgressPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<UserCoverBinding, LiveRoomViewModel>(locator, host, 60 * 1000L, false) {

    private var progress = 0f

    override fun getLayoutId(): Int
        = LayoutIds5.layout_background_dynamic_plugin

    override fun onMetaChanged(meta: LiveRoomViewModel, flag: Boolean) {
        super.onMetaChanged(meta, flag)
        binding?.setUserInfo(meta)
        // Applies the stored progress again, because setProgress may have run while binding was
        // null.
        binding?.scale = progress
    }


    fun setProgress(value: Float) {
        progress = value
        // When binding is null, only the stored value changes.
        binding?.scale = value
    }


}
