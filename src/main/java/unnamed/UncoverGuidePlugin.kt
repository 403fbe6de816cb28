package unnamed

import android.view.View
import androidx.activity.viewModels
import com.netease.bae.message.databinding.DraweeTextBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * The full-page guide over a masked match chat that tells how to uncover. It shows while the
 * mask view model says the guide has not been dismissed yet; a tap dismisses it for good.
 */
class UncoverGuidePlugin(
    private val host: MessageDetailFragment,
    locator: ViewHost
) : PluginBase<DraweeTextBinding, Any>(locator, host) {

    private val maskViewModel: MaskMatchViewModel2 by host.requireActivity().viewModels()

    init {
        if (host.isMatch()) {
            maskViewModel.dialogVisible.observe(host) { visible ->
                if (visible == true) show("") else hide(getCurrentMeta())
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds2.layout_mask_guide

    override fun onBindingCreated(binding: DraweeTextBinding) {
        binding.setText(host.getString(StringResources3.message_uncoverGuideTitle))
        binding.root.setOnClickListener { _: View ->
            maskViewModel.dismissDialog()
        }
    }
}
