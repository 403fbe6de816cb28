/*
 * Plugin that shows a string as the count in a stroke-text view inflated from the mic sticker
 * count layout.
 */
package unnamed

import android.graphics.Typeface
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.databinding.ItemStrokeTextBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class StickerCountPlugin(private val host: Fragment, locator: ViewHost) : PluginBase<ItemStrokeTextBinding, String>(locator, host, 0L, false) {
    override fun getLayoutId(): Int
        = LayoutIds5.layout_mic_sticker_count

    override fun onBind(viewBinding: ItemStrokeTextBinding) {
        super.onBind(viewBinding)
        // Loads the eject_count.ttf asset on every bind. The !! throws if no application instance
        // exists, and createFromAsset throws if the font cannot be loaded.
        val typeface = Typeface.createFromAsset(ApplicationWrapper.getInstance()!!.assets, "eject_count.ttf")
        viewBinding.strokeText.typeface = typeface
    }

    override fun onMetaChanged(meta: String, isForce: Boolean) {
        super.onMetaChanged(meta, isForce)
        // Before a binding exists, getBinding returns null and the new text is skipped.
        getBinding()?.setContent(meta)
    }
}
