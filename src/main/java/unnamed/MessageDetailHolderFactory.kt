package unnamed

import com.netease.bae.message.databinding.MessageDetailBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.holder.MessageDetailHolder

class MessageDetailHolderFactory {

    /**
     * Builds a new holder on every call and passes source through unchanged.
     */
    fun createHolder(host: MessageDetailFragment, binding: MessageDetailBinding, source: Int): MessageDetailHolder {
        return MessageDetailHolder(host, binding, source)
    }
}
