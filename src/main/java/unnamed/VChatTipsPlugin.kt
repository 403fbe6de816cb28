package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.SingleTextBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class VChatTipsPlugin(private val host: FragmentActivity, locator: ViewHost) : PluginBase<SingleTextBinding, Any>(locator, host) {

    override fun b0(): Int {
        return LayoutIds.layout_side_new_tips
    }


    override fun F(meta: Any, flag: Boolean) {
        // The superclass runs first, and the text is set afterwards.
        super.F(meta, flag)
        // With no current request, null is assigned. When W() returns null, nothing is assigned.
        W()?.text = VChatViewModel.currentRequest?.getReceivePrice()

    }
}
