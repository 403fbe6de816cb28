/*
 * Contract for turning a SingleChatSession into the ChatResult subtype the implementer chooses.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

interface SingleChatConverter<R : ChatResult> {
    fun convert(input: SingleChatSession): R
}
