/*
 * A stateless singleton converter that wraps each SingleChatSession in a new
 * SingleSessionViewMeta, always passing true as the second argument.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta

object SingleSessionViewMetaConverter : SingleChatConverter<SingleSessionViewMeta> {
    override fun convert(input: SingleChatSession): SingleSessionViewMeta {
        return SingleSessionViewMeta(input, true)
    }
}
