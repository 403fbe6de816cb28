package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta

/**
 * First of the bar summary providers: it keeps what the later, type-specific providers made and,
 * when they made nothing, falls back to the message's own preview text (the session-list
 * formatters of [MessageFormatterRegistry]).
 */
class DefaultSessionViewMetaProvider : SessionViewMetaProvider<ReceivedSessionViewMeta>() {

    override fun buildSummary(chain: Stage2<ReceivedSessionViewMeta, CharSequence>): CharSequence {
        val output = chain.output
        if (output.isNotEmpty()) {
            return output
        }
        val msg = chain.input.receiveMsg as? SingleMessage ?: return ""
        return MessageFormatterRegistry.format(msg)
    }
}
