package unnamed

import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta

/**
 * A step of a session filter chain. On its own it lets the session through with the verdict of
 * the steps after it; filters such as UnreadFilter override intercept to reject sessions.
 */
open class SessionFilterInterceptor : SingleSessionViewMetaFilter() {
    override fun intercept(chain: Stage2<SingleSessionViewMeta, Boolean>): Boolean {
        return chain.output
    }
}
