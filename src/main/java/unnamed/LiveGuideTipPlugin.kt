/*
 * Plugin that inflates the room guide tip layout and shows the bound String meta as its text.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.ImageTextBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class LiveGuideTipPlugin(private val hostFragment: Fragment, locator: ViewHost) :
    PluginBase<ImageTextBinding, String>(locator, hostFragment, 0, false) {

    override fun getLayoutId(): Int {
        return LayoutIds5.layout_room_guide_tip
    }

    override fun bindMeta(meta: String, force: Boolean) {
        super.bindMeta(meta, force)
        // super.bindMeta runs first; if no binding exists yet, the text is skipped without error.
        getBinding()?.text?.text = (meta)
    }
}
