package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.MessageActionBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest

/**
 * The floating window of a connected video call: shows the remote party's video view from
 * VChatViewModel; a click goes back to the call screen.
 */
class FloatingVideoHolder(
    host: LifecycleOwner,
    locator: ViewHost,
) : PluginBase<MessageActionBinding, Any>(locator, host) {

    private val viewModel = VChatViewModel

    override fun getLayoutId(): Int = LayoutIds2.layout_vchat_floating

    override fun onBind(binding: MessageActionBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.setViewModel(viewModel)
        binding.setClickListener(View.OnClickListener {
            KRouter.route(UriRequest(ApplicationWrapper.getInstance(), RouteParamUtils.buildPathUri(listOf("vchat/enter"))))
        })
        // The remote view is shared with the call screen, so it is taken out of its parent first.
        viewModel.remoteView()?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            binding.container.addView(it)
        }
    }

    override fun onUnbind(binding: MessageActionBinding) {
        viewModel.remoteView()?.let {
            if (it.parent === binding.container) binding.container.removeView(it)
        }
    }
}
