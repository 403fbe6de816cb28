/*
 * Shows a sticker in a plugin created eagerly. bindMeta receives a pair of an image address string
 * and an optional animated drawable, and chooses one of them as the source.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.live.demo.databinding.StickerBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class StickerPlugin(private val host: Fragment,locator: ViewHost) : PluginBase<StickerBinding, Pair2<String, AnimatedDrawableWrapper?>>(locator, host, lazy = false) {

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_mic_sticker
    }

    override fun bindMeta(meta: Pair2<String, AnimatedDrawableWrapper?>, changed: Boolean) {
        super.bindMeta(meta, changed)
        // Nothing is shown until the binding exists.
        binding?.stickerImage?.let {
            // A non-empty string takes priority and is loaded through the IImage service.
            // Otherwise the drawable is set and started, and start is skipped when it is null.
            if(meta.first.isNotEmpty()){
                ServiceLocator.instance.getService(IImage::class.java).loadImage(it, meta.first)
            }else{
                it.setImageDrawable(meta.second)
                meta.second?.start()
            }
        }
    }
}
