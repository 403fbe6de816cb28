/*
 * Plugin for one mic avatar item: it sets the given click listener on the binding when bound, and
 * passes each new LiveRoomViewModel to the binding as its member.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.AvatarClickBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class MicAvatarPlugin(
    private val host: Fragment,
    locator: ViewHost,
    private val clicker:View.OnClickListener
) : PluginBase<AvatarClickBinding, LiveRoomViewModel>(
    locator,
    host,
    60000L
) {

    override fun onBind(binding: AvatarClickBinding) {
        super.onBind(binding)
        binding.setClickListener(clicker)
    }

    override fun bindMeta(meta: LiveRoomViewModel, change: Boolean) {
        super.bindMeta(meta, change)
        // Skipped while no binding exists.
        binding?.setMember(meta)
    }

    override fun getLayoutId(): Int = com.netease.cloudmusic.live.demo.R.layout.layout_mic_item_avatar
}
