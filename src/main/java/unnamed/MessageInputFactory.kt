/*
 * Builds the message detail InputStrategy from the host fragment, three views of its binding (the
 * input container, the root and the bottom guideline), the source and an optional mask param.
 */
package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.input.InputStrategy

class MessageInputFactory {
    fun createInput(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int, maskMatch: MaskPageParam?): InputStrategy {
        return InputStrategy(host, binding.inputContainerRoot, binding.messageDetailRoot, binding.bottomGuideline, source, maskMatch)
    }
}
