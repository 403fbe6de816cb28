/*
 * Creates a new ProfileAvatarPlugin on each call, wiring in the detail fragment, an
 * InputLayoutHelper over the binding's root view, and the source value.
 */
package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment

class MessageDetailPresenterFactory {

    fun createPresenter(
        host: MessageDetailFragment,
        binding: MessageDetailFragmentBinding,
        source: Int,
    ): ProfileAvatarPlugin {
        return ProfileAvatarPlugin(host, InputLayoutHelper(binding.messageDetailRoot), source)
    }

}
