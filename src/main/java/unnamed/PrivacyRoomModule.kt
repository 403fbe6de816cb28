package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.privacyroom.PrivacyRoomPendantController

class PrivacyRoomModule {
    /**
     * Builds a new pendant controller on every call; the target width does not change it.
     */
    fun createPendantController(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, targetWidth: Int): PrivacyRoomPendantController {
        return PrivacyRoomPendantController(host, binding)
    }
}
