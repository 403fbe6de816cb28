package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.floatingscreen.GiftFloatingController

class FloatingScreenModule {
    /**
     * Builds a new controller on every call; the source type does not change it.
     */
    fun provideFloatingScreen(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, type: Int): GiftFloatingController {
        return GiftFloatingController(host, binding)
    }
}
