/*
 * Filters single-session view data. A session for which
 * OfficialAccountRegistry.isOfficialAccountForMode returns true yields false, and every other
 * session keeps the result already carried by the chain.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta

class BlockedSessionFilter : SingleSessionViewMetaFilter() {

    override fun intercept(chain: Stage2<SingleSessionViewMeta, Boolean>): Boolean {
        if (OfficialAccountRegistry.isOfficialAccountForMode(chain.input.sessionId)) {
            return false
        }
        return chain.output

    }

}
