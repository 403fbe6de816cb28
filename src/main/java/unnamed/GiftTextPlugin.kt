package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * Shows the image of the last gift sent to a mic seat; the meta is the gift's image URL.
 */
class GiftTextPlugin(private val host: Fragment, locator: ViewHost) : PluginBase<LayoutMicGiftBinding, String>(locator, host, 0L, false) {
    override fun getLayoutId(): Int
        = LayoutIds5.layout_mic_gift

    override fun onMetaChanged(meta: String, force: Boolean) {
        super.onMetaChanged(meta, force)
        getBinding()?.let {
            ServiceLocator.instance.getService(IImage::class.java).loadImage(it.giftImage, meta)
        }
    }
}
