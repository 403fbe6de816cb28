package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.female.FemaleDetailPresenter

class FemaleDetailModule {
    /**
     * Builds a new presenter on every call; the source type does not change it.
     */
    fun createPresenter(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int): FemaleDetailPresenter {
        return FemaleDetailPresenter(host, binding)
    }
}
