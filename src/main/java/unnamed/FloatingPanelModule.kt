package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.floating.FloatingPanelController

class FloatingPanelModule {
    /**
     * Builds a new controller on every call; the source type does not change it.
     */
    fun createFloatingPanel(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int): FloatingPanelController {
        return FloatingPanelController(host, binding)
    }
}
