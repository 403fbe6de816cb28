package unnamed

import com.netease.bae.message.databinding.MessageTextBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.cloudmusic.structure.plugin.PluginHolder

/**
 * The chat page's title slot when no intimacy view is shown: the other user's nickname, placed
 * in the top bar by the layout adjuster.
 */
class InputBarHolder(
    host: MessageDetailFragment,
    locator: ViewGroupHolder<*>
) : PluginHolder<MessageTextBinding, String>(locator, host) {

    override fun getLayoutId(): Int = LayoutIds2.message_detail_title

    override fun onMetaChanged(meta: String, force: Boolean) {
        binding?.setText(meta)
    }
}
