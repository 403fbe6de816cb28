/*
 * Returns false for sessions with zero or fewer unread messages and otherwise passes on the
 * chain's output.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta

class UnreadFilter : SessionFilterInterceptor() {
    override fun intercept(chain: Stage2<SingleSessionViewMeta, Boolean>): Boolean {
        if (chain.input.unreadCount <= 0) return false
        return chain.output
    }
}
