/*
 * Builds a gift dynamic animation queue manager for a message detail fragment, wired to its
 * activity and the binding's animation container and canvas.
 */
package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager

class DynamicAnimFactory {

    fun createAnimQueue(
        host: MessageDetailFragment,
        binding: MessageDetailFragmentBinding,
        source: Int
    ): GiftDynamicQueueManager {
        // Each call creates a new manager; requireActivity throws if the fragment is not attached.
        return GiftDynamicQueueManager(host, host.requireActivity(), binding.animationContainer, binding.animationCanvas)
    }
}
