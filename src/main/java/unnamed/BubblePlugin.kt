package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.ImageTextItemBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * A guide bubble over the chat input that shows one line of text; empty text takes it away.
 */
class BubblePlugin(
    host: Fragment,
    locator: ViewGroupHolder<*>
) : PluginBase<ImageTextItemBinding, String>(locator, host) {

    override fun getLayoutId(): Int = LayoutIds2.layout_female_guide

    override fun onMetaChanged(meta: String, force: Boolean) {
        binding?.setTitle(meta)
    }

    fun setText(text: String) {
        if (text.isEmpty()) {
            hide(getCurrentMeta())
        } else {
            show(text)
        }
    }
}
