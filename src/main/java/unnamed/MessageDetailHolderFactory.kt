/*
 * Each createHolder call builds a new MessageDetailPlugin, passing host, binding and source
 * through unchanged.
 */
package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.holder.MessageDetailPlugin

class MessageDetailHolderFactory {

    fun createHolder(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int): MessageDetailPlugin {
        return MessageDetailPlugin(host, binding, source)
    }
}
