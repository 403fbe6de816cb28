/*
 * Plugin that inflates the side tips layout and shows the receive price of the current VChat
 * request as its text.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.SingleTextBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class VChatTipsPlugin(private val host: FragmentActivity, locator: ViewHost) : PluginBase<SingleTextBinding, Any>(locator, host) {

    override fun getLayoutId(): Int {
        return LayoutIds.layout_side_new_tips
    }


    /**
     * The superclass bindMeta runs first, and then the text is set; meta and flag are not read
     * here otherwise.
     */
    override fun bindMeta(meta: Any, flag: Boolean) {
        super.bindMeta(meta, flag)
        // With no current request, null is assigned. Without a binding, nothing is assigned.
        getBinding()?.setText(VChatViewModel.currentRequest?.receivePrice)

    }
}
