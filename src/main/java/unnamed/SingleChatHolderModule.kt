/*
 * Builds a SingleChatHolder by passing the message detail fragment, its binding and the source
 * value straight to the holder's constructor.
 */
package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.holder.SingleChatHolder

class SingleChatHolderModule {

    fun provideSingleChatHolder(
        host: MessageDetailFragment,
        binding: MessageDetailFragmentBinding,
        source: Int,
    ): SingleChatHolder {
        return SingleChatHolder(host, binding, source)
    }

}
