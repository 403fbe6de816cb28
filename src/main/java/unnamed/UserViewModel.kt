package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ProfileBaseBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * The call partner's info card (avatar, name, age and gender), shown while a non-match call
 * rings or connects.
 */
class UserViewModel(
    host: FragmentActivity,
    locator: ViewHost
) : PluginBase<ProfileBaseBinding, Any>(locator, host) {

    private val viewModel = VChatViewModel

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_achat_normal_info
    }

    override fun onBind(binding: ProfileBaseBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.setViewModel(viewModel)
    }
}
